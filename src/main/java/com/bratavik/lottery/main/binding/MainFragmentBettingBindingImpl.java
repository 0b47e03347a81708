/*
 * Concrete binding for main_fragment_betting. Views are collected once by mapBindings into a
 * 13-slot array: slot 0 is the root LinearLayout, and slots 1 to 12 come from viewIdToIndex. The
 * private constructor passes those slots to the parent in field order. With no variables, the
 * dirty flag only records that a rebind was requested, and executeBindings just clears it.
 */
package com.bratavik.lottery.main.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.lottery.core.widgets.ImageCycleView;
import com.bratavik.lottery.core.widgets.SimpleStateView;
import com.bratavik.android.ui.widgets.ptr.PtrClassicFrameLayout;
import com.bratavik.lottery.main.R;

public class MainFragmentBettingBindingImpl extends MainFragmentBettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdToIndex;

    static {
        includes = null;
        // Maps view ids to slots in the bindings array, for example R.id.betting_main_pull to slot
        // 4, which becomes pullLayout.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.bratavik_ui_page_header_title, 1);
        viewIdToIndex.put(R.id.main_declare, 2);
        viewIdToIndex.put(R.id.lcp_core_loading_state, 3);
        viewIdToIndex.put(R.id.betting_main_pull, 4);
        viewIdToIndex.put(R.id.lcp_betting_main_ad, 5);
        viewIdToIndex.put(R.id.lcp_betting_main_middle, 6);
        viewIdToIndex.put(R.id.lcp_betting_main_analysis, 7);
        viewIdToIndex.put(R.id.lcp_betting_main_result, 8);
        viewIdToIndex.put(R.id.lcp_betting_main_chart, 9);
        viewIdToIndex.put(R.id.lcp_betting_main_probability, 10);
        viewIdToIndex.put(R.id.lcp_betting_main_separator, 11);
        viewIdToIndex.put(R.id.lcp_betting_main_container, 12);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts as all bits set, so hasPendingBindings is true before the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public MainFragmentBettingBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 13 slots: the root plus the twelve mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIdToIndex));
    }

    private MainFragmentBettingBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments are in the parent's field order, not slot order: slot 4 is pullLayout, slot 1
        // is titleText, slot 5 is adBanner, and so on.
        super(bindingComponent, root, 0, (PtrClassicFrameLayout) bindings[4], (TextView) bindings[1], (ImageCycleView) bindings[5], (TextView) bindings[7], (TextView) bindings[9], (LinearLayout) bindings[12], (LinearLayout) bindings[6], (TextView) bindings[10], (TextView) bindings[8], (View) bindings[11], (SimpleStateView) bindings[3], (Button) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        // The layout tag has already been read by the mapper. Clearing it here comes before
        // setRootTag stores this binding on the root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is this binding's only invalidation bit.
            dirtyFlags = 0x1L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the same lock that invalidateAll uses. This
            // layout has nothing else to apply.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(final int dataBindingFieldId, @Nullable final Object dataBindingField) {
        boolean result = true;
        return result;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object dataBindingField, final int flag) {
        return false;
    }
}
