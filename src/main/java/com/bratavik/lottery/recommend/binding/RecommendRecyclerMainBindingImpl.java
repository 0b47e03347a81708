/*
 * Builds the recommend list screen binding from an inflated root. mapBindings collects the ten
 * views that have ids into slots, the private constructor hands them to the base class in the
 * order the base declares, and the root is tagged with this binding. No expressions are bound, so
 * the dirty flag only decides whether a rebind pass still counts as pending, and that pass does
 * nothing beyond clearing it.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bratavik.lottery.recommend.R;

/**
 * The binding the mapper builds for layout recommend_recycler_main.
 */
public class RecommendRecyclerMainBindingImpl extends RecommendRecyclerMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor: the app bar is in 1
        // and sort is in 10, with slot 0 kept for the root.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.hit_ranking, 2);
        sViewsWithIds.put(R.id.profit_ranking, 3);
        sViewsWithIds.put(R.id.red_ranking, 4);
        sViewsWithIds.put(R.id.gravity_ranking, 5);
        sViewsWithIds.put(R.id.wind_ranking, 6);
        sViewsWithIds.put(R.id.category_tabs, 7);
        sViewsWithIds.put(R.id.search, 8);
        sViewsWithIds.put(R.id.filter, 9);
        sViewsWithIds.put(R.id.sort, 10);
    }

    private long mDirtyFlags = -1L;

    public RecommendRecyclerMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 11 slots: the root plus ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RecommendRecyclerMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots. The ten casts follow the base constructor's parameter order, so
        // changing one list means changing the other.
        super(bindingComponent, root, 0,
              (AppBarLayout) bindings[1],
              (TextView) bindings[2],
              (TextView) bindings[3],
              (TextView) bindings[4],
              (TextView) bindings[5],
              (TextView) bindings[6],
              (LinearLayout) bindings[7],
              (TextView) bindings[8],
              (TextView) bindings[9],
              (TextView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root, so the library can find it again from that view.
        setRootTag(root);
        // Raises the flag and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag. There are no bound views to write.
            mDirtyFlags = 0;
        }
    }
}
