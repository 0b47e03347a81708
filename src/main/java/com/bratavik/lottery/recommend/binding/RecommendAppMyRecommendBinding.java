/*
 * Binds the my-recommendations screen. The constructor walks the inflated tree once with
 * mapBindings, using sViewsWithIds to place each view that has an id at a fixed slot of a 12-slot
 * array. It then copies slots 1 to 11 into final fields. The layout has no variables or
 * expressions, so the dirty-flag cycle of invalidateAll, requestRebind and executeBindings only
 * sets and clears one bit.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bratavik.lottery.recommend.R;

/**
 * Binding of layout recommend_app_my_recommend: its views (my recommendations: statistics, tabs and pages) with no expressions.
 */
public class RecommendAppMyRecommendBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout statisticsContainer;
    @NonNull
    public final TextView moonInfoText;
    @NonNull
    public final TextView winData1;
    @NonNull
    public final TextView winName1;
    @NonNull
    public final TextView winData2;
    @NonNull
    public final TextView winName2;
    @NonNull
    public final TextView winData3;
    @NonNull
    public final TextView winName3;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * There are no included layouts, so mapBindings has none to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids start at
     * slot 1, and the array size passed to mapBindings must be one more than the highest slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.statistics_container, 2);
        sViewsWithIds.put(R.id.moon_info_text, 3);
        sViewsWithIds.put(R.id.win_data_1, 4);
        sViewsWithIds.put(R.id.win_name_1, 5);
        sViewsWithIds.put(R.id.win_data_2, 6);
        sViewsWithIds.put(R.id.win_name_2, 7);
        sViewsWithIds.put(R.id.win_data_3, 8);
        sViewsWithIds.put(R.id.win_name_3, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
    }

    /**
     * Starts with every bit set; invalidateAll narrows it to bit 1, the only flag this binding
     * uses.
     */
    private long mDirtyFlags = -1L;

    public RecommendAppMyRecommendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is root slot 0 plus the 11 mapped views. An id mapped to slot 12 would not fit unless
        // this number is raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * localFieldCount is 0 because there are no observable fields. Each cast must match the view
     * type at its slot, or construction fails with a ClassCastException.
     */
    private RecommendAppMyRecommendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.statisticsContainer = (LinearLayout) bindings[2];
        this.moonInfoText = (TextView) bindings[3];
        this.winData1 = (TextView) bindings[4];
        this.winName1 = (TextView) bindings[5];
        this.winData2 = (TextView) bindings[6];
        this.winName2 = (TextView) bindings[7];
        this.winData3 = (TextView) bindings[8];
        this.winName3 = (TextView) bindings[9];
        this.tabLayout = (TabLayout) bindings[10];
        this.viewPager = (ViewPager) bindings[11];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once even though
        // there is nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind defers executeBindings to a later frame instead of running it here.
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
        // This layout has no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag, since there are no expressions to evaluate. It locks the same
        // monitor as invalidateAll and hasPendingBindings, so a flag set on one thread is seen on
        // another.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Binds a view inflated from recommend_app_my_recommend (root tag "layout/recommend_app_my_recommend_0").
     */
    @NonNull
    public static RecommendAppMyRecommendBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent; the cast expects the binding for this layout id
        // to be this class.
        return (RecommendAppMyRecommendBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_app_my_recommend);
    }
}
