/*
 * Concrete binding for main_fragment_score. It looks up four id-tagged views plus the root into a
 * five-slot array, casts them, and passes them to the parent's final fields. It then records
 * itself on the root view. No variables or expressions are bound, so its only state is
 * mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under synchronized(this).
 */
package com.bratavik.lottery.main.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ScoreFragmentBindingImpl extends ScoreFragmentBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Assigns slots 1 to 4 to the view ids. Slot 0 is always the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.title, 1);
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.reference_data_filter, 2);
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.match_type_filter, 3);
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.score_main_fragment, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  // dirty flags
  private long mDirtyFlags = -1L;

  public ScoreFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 5 covers the root plus the four mapped views, one past the highest slot, 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ScoreFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order follows the parent constructor: 3 is match_type_filter, 2 is
    // reference_data_filter, 4 is score_main_fragment and 1 is title.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    // The root must be a LinearLayout, or the cast throws.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clears the root's tag first, then records this binding on it through setRootTag.
    setRootTag(root);
    // Sets the single dirty bit and asks for a rebind, which leads to one empty executeBindings
    // pass.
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
        // True for any nonzero flag value, including -1 and 0x1.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }



  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
      // No observable fields are registered, so changes are never reported.
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Ignores the value and returns true for any variable id.
    return true;
  }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock leaves hasPendingBindings false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
        // no bound expressions; only the dirty flags are cleared
    }
}
