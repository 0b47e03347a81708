package com.bratavik.lottery.core.widgets.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A list row holder whose root view has type V.
 */
public class ItemViewHolder<V extends View> extends RecyclerView.ViewHolder {

    public ItemViewHolder(V itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public V getView() {
        return (V) itemView;
    }
}
