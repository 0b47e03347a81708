/*
 * Concrete binding for the entrance pager layout, where the single bindings slot is the root
 * RecyclerView. No view ids are mapped and no variables exist. The dirty flag only tracks that a
 * rebind was requested, and executeBindings clears it.
 */
package com.bratavik.lottery.main.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public class MainHomeEntrancePagerBindingImpl extends MainHomeEntrancePagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includes = null;
        // No ids are needed because the only collected view is the root itself.
        viewIds = null;
    }

    private long dirtyFlags = -1L;

    public MainHomeEntrancePagerBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One slot: slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private MainHomeEntrancePagerBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
        // The mapper has already checked the layout tag, so it is cleared before setRootTag stores
        // the binding on this view.
        entranceRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            dirtyFlags = this.dirtyFlags;
            // The flag is taken and reset under the lock. No views need updating.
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
