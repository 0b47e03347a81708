/*
 * Maps the tabs and pager of the filter main layout by id and passes them to its parent. It binds
 * no variables, so a rebind pass only clears the dirty flag, and setVariable and onFieldChange
 * reject every id.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import com.bratavik.lottery.recommend.R;

/**
 * The binding the mapper builds for layout recommend_filter_main.
 */
public class RecommendFilterMainBindingImpl extends RecommendFilterMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must be the TabLayout and slot 2 the ViewPager, to match the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.pager, 2);
    }

    private long mDirtyFlags = -1L;

    public RecommendFilterMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 is the root in slot 0 plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecommendFilterMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (TabLayout) bindings[1],
              (ViewPager) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Registers this binding as the root's tag, so DataBindingUtil.getBinding on the root
        // returns it.
        setRootTag(root);
        // Schedules the first pass. With no bound values, that pass only clears the flag.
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
            // Non-zero from construction until the first executeBindings call.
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
            mDirtyFlags = 0;
        }
    }
}
