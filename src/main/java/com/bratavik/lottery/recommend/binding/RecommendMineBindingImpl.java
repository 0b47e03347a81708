/*
 * Builds the recommend_mine binding. mapBindings scans the inflated view tree into an eight-slot
 * array, and the private constructor hands slots 1 to 7 to RecommendMineBinding in declaration
 * order, from app bar to view pager. With no variables or expressions, the rest of the class only
 * manages mDirtyFlags: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bratavik.lottery.recommend.R;

/**
 * The binding the mapper builds for layout recommend_mine.
 */
public class RecommendMineBindingImpl extends RecommendMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // moon_info_divider at slot 4 is cast to plain View, while tab_layout at 6 and view_pager
        // at 7 must really be a TabLayout and a ViewPager or the cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.statistics_layout, 2);
        sViewsWithIds.put(R.id.moon_info_view, 3);
        sViewsWithIds.put(R.id.moon_info_divider, 4);
        sViewsWithIds.put(R.id.win_info_container, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }

    private long mDirtyFlags = -1L;

    public RecommendMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RecommendMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (AppBarLayout) bindings[1],
              (LinearLayout) bindings[2],
              (TextView) bindings[3],
              (View) bindings[4],
              (LinearLayout) bindings[5],
              (TabLayout) bindings[6],
              (ViewPager) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // This call turns the initial -1 into 1 and schedules the first pass.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock keeps hasPendingBindings from reading a long that another
            // thread is halfway through writing.
            mDirtyFlags = 0;
        }
    }
}
