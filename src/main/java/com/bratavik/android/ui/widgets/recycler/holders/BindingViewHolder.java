/*
 * Keeps the data binding of a row view so adapters can bind items to it without looking it up
 * again.
 */
package com.bratavik.android.ui.widgets.recycler.holders;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds a row view together with its data binding.
 */
public class BindingViewHolder extends RecyclerView.ViewHolder {
    private final ViewDataBinding binding;

    public BindingViewHolder(View itemView) {
        super(itemView);
        // Binds the already-inflated row view, so the holder needs no layout id.
        binding = DataBindingUtil.bind(itemView);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
