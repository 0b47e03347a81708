/*
 * Binds the four id-tagged views of recommend_fragment to the fields of RecommendFragmentBinding
 * and keeps one dirty flag, because the layout has no binding expressions or variables. The public
 * constructor has mapBindings fill an array of view references. The private one passes slots 1 to
 * 4 up in order, clears the root's layout tag, stores the binding on the root and calls
 * invalidateAll. executeBindings, run by the base class after requestRebind, only clears the flag
 * that invalidateAll set, and that flag is all hasPendingBindings reads.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bratavik.lottery.recommend.R;

/**
 * The binding the mapper builds for layout recommend_fragment.
 */
public class RecommendFragmentBindingImpl extends RecommendFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the array slot mapBindings fills for that id, starting at 1 because slot 0
        // holds the root; so the view with id description lands in bindings[2] and becomes the
        // second view argument to the superclass.
        sViewsWithIds.put(R.id.sport_menu, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.authentication, 3);
        sViewsWithIds.put(R.id.record, 4);
    }

    private long mDirtyFlags = -1L;

    public RecommendFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RecommendFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (LinearLayout) bindings[1],
              (TextView) bindings[2],
              (TextView) bindings[3],
              (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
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
