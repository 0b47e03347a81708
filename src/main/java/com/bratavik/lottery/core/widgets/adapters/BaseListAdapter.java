package com.bratavik.lottery.core.widgets.adapters;

import android.view.View;

import com.bratavik.android.ui.widgets.recycler.adapters.DataAdapter;

/**
 * Base of the app's list adapters.
 */
public abstract class BaseListAdapter<T> extends DataAdapter<BaseViewHolder, T> {

    /** A holder of one root view of type V. */
    public static class SimpleViewHolder<V extends View> extends BaseViewHolder {
        public SimpleViewHolder(V rootView) {
            super(rootView);
        }
    }
}
