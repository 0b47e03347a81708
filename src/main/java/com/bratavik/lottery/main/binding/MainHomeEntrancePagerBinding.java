/*
 * Abstract binding type for the main_home_entrance_pager layout, whose root view is the
 * RecyclerView exposed as entranceRecycler. The constructor only stores that view. The static
 * inflate and bind overloads pass R.layout.main_home_entrance_pager to DataBindingUtil, and the
 * module's mapper answers with MainHomeEntrancePagerBindingImpl when the root tag is
 * "layout/main_home_entrance_pager_0".
 */
package com.bratavik.lottery.main.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.lottery.main.R;

public abstract class MainHomeEntrancePagerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView entranceRecycler;

    /**
     * Receives the root view as the RecyclerView. The Impl passes bindings slot 0.
     */
    protected MainHomeEntrancePagerBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount, final RecyclerView entranceRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.entranceRecycler = entranceRecycler;
    }

    @NonNull
    public static MainHomeEntrancePagerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainHomeEntrancePagerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The cast holds because the mapper builds MainHomeEntrancePagerBindingImpl for this
        // layout.
        return (MainHomeEntrancePagerBinding)DataBindingUtil.inflate(inflater, R.layout.main_home_entrance_pager, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainHomeEntrancePagerBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainHomeEntrancePagerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // With no parent, the RecyclerView is inflated detached.
        return (MainHomeEntrancePagerBinding)DataBindingUtil.inflate(inflater, R.layout.main_home_entrance_pager, null, false, bindingComponent);
    }

    public static MainHomeEntrancePagerBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the tagged root of this layout, or the mapper throws.
     */
    public static MainHomeEntrancePagerBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        return (MainHomeEntrancePagerBinding)bind(bindingComponent, view, R.layout.main_home_entrance_pager);
    }
}
