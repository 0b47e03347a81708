/*
 * Resolves the two text views of recommend_pay_dialog, message_text and balance_text, into final
 * fields in one class that both declares and builds them. The public constructor fills a
 * three-slot array via mapBindings, and the private one casts slots 1 and 2 into the fields, then
 * tags the root and marks the binding dirty. The layout has no expressions, so callers write the
 * texts through the fields and a binding pass only clears mDirtyFlags.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.bratavik.lottery.recommend.R;

/**
 * Binding of layout recommend_pay_dialog: its views (a purchase confirmation) with no expressions.
 */
public class RecommendPayDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView balanceText;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_text, 1);
        sViewsWithIds.put(R.id.balance_text, 2);
    }

    private long mDirtyFlags = -1L;

    public RecommendPayDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus two mapped ids; a slot above 2 in sViewsWithIds would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecommendPayDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.messageText = (TextView) bindings[1];
        this.balanceText = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        // Stores the binding as the root view's tag, where DataBindingUtil.getBinding looks it up.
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
            // True from construction or invalidateAll until executeBindings runs.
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

    /**
     * Binds a view inflated from recommend_pay_dialog (root tag "layout/recommend_pay_dialog_0").
     */
    @NonNull
    public static RecommendPayDialogBinding bind(@NonNull View view) {
        return (RecommendPayDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_pay_dialog);
    }
}
