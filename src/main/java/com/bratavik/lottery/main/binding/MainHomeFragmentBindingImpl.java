/*
 * Concrete binding for main_home_fragment. It collects the layout's id-tagged views into a 14-slot
 * array, casts each slot to its view type and passes it up to the parent's fields. It then tags
 * the root with this binding and marks itself dirty. The layout has no bound variables or
 * expressions, so the only state is mDirtyFlags, which is set by invalidateAll, tested by
 * hasPendingBindings and cleared by executeBindings, always under the instance lock.
 */
package com.bratavik.lottery.main.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class MainHomeFragmentBindingImpl extends MainHomeFragmentBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Gives each view id an array slot from 1 to 13. Slot 0 is reserved for the root LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.bratavik_ui_page_header_title, 1);
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.home_main_coordinator_layout, 2);
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.home_main_bar_layout, 3);
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.home_main_list_header, 4);
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.home_main_advertisement, 5);
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.home_main_advertisement_separator, 6);
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.home_main_middle, 7);
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.home_main_analysis, 8);
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.home_main_result, 9);
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.home_main_chart, 10);
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.home_main_probability, 11);
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.home_main_tab_layout, 12);
    sViewsWithIds.put(com.bratavik.lottery.main.R.id.home_main_container, 13);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;
  // dirty flags
  private long mDirtyFlags = -1L;

  public MainHomeFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the root plus thirteen mapped views, one more than the highest slot used in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private MainHomeFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the parent constructor's parameter type. For example, slot 5
    // (home_main_advertisement) becomes ImageCycleView and slot 13 (home_main_container) becomes
    // FrameLayout. A layout whose view types differ would throw ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (com.bratavik.lottery.core.widgets.ImageCycleView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.support.design.widget.AppBarLayout) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.FrameLayout) bindings[13]
        , (android.support.design.widget.CoordinatorLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.support.design.widget.TabLayout) bindings[12]
        );
    // The root is expected to be a LinearLayout. The cast fails if the layout's top view is of
    // another type.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // setRootTag stores this binding on root, after the root's own tag has been cleared just
    // above.
    setRootTag(root);
    // Forces one pass of executeBindings through requestRebind, even though that pass binds
    // nothing.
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
        // Any nonzero flag means pending. Before the first executeBindings, this is always true.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }



  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
      // Nothing is observed, so no field change is reported as needing a rebind.
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts every variable id without storing the value.
    return true;
  }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared inside the lock, so a concurrent invalidateAll is
            // either seen now or left set for the next pass.
            mDirtyFlags = 0;
        }
        // no bound expressions; only the dirty flags are cleared
    }
}
