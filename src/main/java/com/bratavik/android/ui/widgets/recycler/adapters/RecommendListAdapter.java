/*
 * Gives a DataAdapter rows built from data-bound layouts. onCreateViewHolder inflates the
 * subclass's layout for the view type into a BindingViewHolder, and onBindViewHolder hands that
 * holder's binding to bindItem. Pending bindings are then executed at once.
 */
package com.bratavik.android.ui.widgets.recycler.adapters;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bratavik.android.ui.widgets.recycler.holders.BindingViewHolder;

/**
 * Adapter whose rows are data-bound layouts: a subclass names the layout and binds an item to the
 * row's binding.
 */
public abstract class RecommendListAdapter<T> extends DataAdapter<RecyclerView.ViewHolder, T> {

    protected abstract int getLayoutId(int viewType);

    protected abstract void bindItem(ViewDataBinding binding, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent gives the row its layout params without attaching it;
        // RecyclerView attaches it later.
        return new BindingViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewDataBinding binding = ((BindingViewHolder) holder).getBinding();
        bindItem(binding, position);
        // Applies the bound values now, so the row is measured with its new content instead of
        // waiting for the next frame.
        binding.executePendingBindings();
    }
}
