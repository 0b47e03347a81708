/*
 * Concrete binding for main_lottery_item. It looks up the layout's id-tagged views once into an
 * array and passes four of them to the parent's fields. Beyond that it keeps only a dirty-flag
 * word. No variables or expressions are bound, so setVariable and onFieldChange do nothing, and
 * executeBindings only clears the flags. mDirtyFlags is read and written only inside
 * synchronized(this), so invalidateAll, hasPendingBindings and executeBindings see one consistent
 * value.
 */
package com.bratavik.lottery.main.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class LotteryItemBindingImpl extends LotteryItemBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, so the ids
    // use slots 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.lottery_item_icon, 1);
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.lottery_item_name, 2);
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.lottery_item_des, 3);
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.lottery_item_add_prize, 4);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;
  // dirty flags
  private long mDirtyFlags = -1L;

  public LotteryItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 5 is the root plus the four mapped views. It must exceed the largest slot in
    // sViewsWithIds, which is 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LotteryItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent constructor's order: 4 is addPrize, 3 is des, 1 is icon and 2
    // is name, as set in the id map above.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clears the root's existing tag, then setRootTag records this binding on root.
    setRootTag(root);
    // Sets bit 0x1 and schedules a rebind, so executeBindings runs once even though nothing is
    // bound.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, including the initial -1.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }



  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
      // The local field count is 0, so no observable field change ever triggers a rebind.
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The value is ignored and nothing is stored, and true is returned for every variable id.
    return true;
  }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock makes hasPendingBindings return false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
        // no bound expressions; only the dirty flags are cleared
    }
}
