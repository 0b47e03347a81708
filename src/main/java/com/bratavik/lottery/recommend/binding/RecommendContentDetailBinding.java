/*
 * Binds the recommend_content_detail layout with no variables or expressions, so the binding holds
 * only its root view. The constructor maps the view tree into a one-slot array, clears the root's
 * layout tag, stores itself as the root's tag and marks itself dirty. executeBindings then only
 * clears the dirty flag, and setVariable and onFieldChange refuse every id.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.bratavik.lottery.recommend.R;

/**
 * Binding of layout recommend_content_detail: its views (a recommendation detail page) with no expressions.
 */
public class RecommendContentDetailBinding extends ViewDataBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view ids are registered, so mapBindings fills only slot 0 with the root.
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to bit 1, which
     * is still non-zero, so a rebind stays pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public RecommendContentDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RecommendContentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are requested, so this binding registers nothing observable.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it. This happens
        // before invalidateAll schedules the first pass.
        setRootTag(root);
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
        // This binding holds no variable, so every id is rejected and the caller learns the value
        // was not set.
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

    /**
     * Binds a view inflated from recommend_content_detail (root tag "layout/recommend_content_detail_0").
     */
    @NonNull
    public static RecommendContentDetailBinding bind(@NonNull View view) {
        return (RecommendContentDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_content_detail);
    }
}
