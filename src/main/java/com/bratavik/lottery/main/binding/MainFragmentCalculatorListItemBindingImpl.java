/*
 * Concrete binding for the calculator list item, showing LotteryTypeInfo.getName in
 * lotteryNameText. It keeps two dirty bits: 0x1 when the variable is set and 0x2 from
 * invalidateAll. executeBindings takes and clears both under a lock, then sets the text if either
 * bit was set (mask 0x3). setVariable routes BindingKeys.modelId to setLotteryTypeInfo.
 */
package com.bratavik.lottery.main.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.lottery.main.BindingKeys;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.main.models.LotteryTypeInfo;

public class MainFragmentCalculatorListItemBindingImpl extends MainFragmentCalculatorListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdsMap;

    static {
        includes = null;
        viewIdsMap = new SparseIntArray();
        // Only the logo is found by id, in slot 2. Slot 0 is the root, and slot 1 is filled by
        // mapBindings from the layout's binding tag.
        viewIdsMap.put(R.id.lottery_logo, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView lotteryNameText;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long dirtyFlags = -1L;

    public MainFragmentCalculatorListItemBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdsMap));
    }

    private MainFragmentCalculatorListItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        lotteryNameText = (TextView) bindings[1];
        // Clearing the tags after mapBindings keeps the layout's binding tags off the views once
        // they have been collected.
        lotteryNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks everything for rebinding, so the name text is set even if the variable is
            // never assigned.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int dataBindingFieldId, @Nullable final Object dataBindingField) {
        boolean result = true;
        // Any other id returns false, and a non-LotteryTypeInfo value for modelId throws
        // ClassCastException.
        if (BindingKeys.modelId == dataBindingFieldId) {
            setLotteryTypeInfo((LotteryTypeInfo) dataBindingField);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setLotteryTypeInfo(@Nullable final LotteryTypeInfo lotteryTypeInfo) {
        this.lotteryTypeInfo = lotteryTypeInfo;
        synchronized (this) {
            // Example: after construction the flags are 0x2. Setting the variable makes them 0x3,
            // and the next executeBindings sees a nonzero mask and updates the text.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of variable id 2, then asks for a rebind so executeBindings runs.
        notifyPropertyChanged(BindingKeys.modelId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declare
        final LotteryTypeInfo lotteryTypeInfo = this.lotteryTypeInfo;
        // field calculate
        java.lang.String lotteryTypeInfoName = null;
        // batch bind
        if ((dirtyFlags & 0x3L) != 0) {
            // A null variable leaves the name null, and that null is passed to the text adapter.
            if (lotteryTypeInfo != null) {
                lotteryTypeInfoName = lotteryTypeInfo.getName();
            }
        }
        // batch execute
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lotteryNameText, lotteryTypeInfoName);
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object dataBindingField, final int flag) {
        return false;
    }
}
