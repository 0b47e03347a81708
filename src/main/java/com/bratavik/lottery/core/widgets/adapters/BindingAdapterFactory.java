package com.bratavik.lottery.core.widgets.adapters;

import android.databinding.ViewDataBinding;

import com.bratavik.android.ui.widgets.recycler.adapters.RecommendListAdapter;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Data-bound list adapters: each row is the layout, its variable set to the view model the
 * mapper makes from the row's item.
 */
public class BindingAdapterFactory {

    /**
     * @param onItemClick called with a row's item when the row is tapped; null for none
     */
    public static <T, VM> RecommendListAdapter<T> create(final int layoutId, final int variableId,
                                                         final Func1<T, VM> viewModelFactory,
                                                         final Action1<T> onItemClick) {
        return new RecommendListAdapter<T>() {
            @Override
            protected int getLayoutId(int viewType) {
                return layoutId;
            }

            @Override
            protected void bindItem(ViewDataBinding binding, int position) {
                final T item = getItem(position);
                binding.setVariable(variableId, viewModelFactory.call(item));
                if (onItemClick != null) {
                    binding.getRoot().setOnClickListener(v -> onItemClick.call(item));
                }
            }
        };
    }
}
