/*
 * Declares typed, final references to the seven views of recommend_mine, which a subclass supplies
 * through the constructor: the app bar, a statistics block with its moon and win-info parts, the
 * tab strip and the pager. The static bind creates the binding for an already inflated view
 * through DataBindingUtil's default component and casts it to this type, so callers can hold a
 * RecommendMineBinding without naming the subclass.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bratavik.lottery.recommend.R;

/**
 * Binding of layout recommend_mine: its views (mine: statistics, tabs and pages) with no expressions. The mapper builds {@link RecommendMineBindingImpl}.
 */
public abstract class RecommendMineBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout statisticsLayout;
    @NonNull
    public final TextView moonInfoView;
    @NonNull
    public final View moonInfoDivider;
    @NonNull
    public final LinearLayout winInfoContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Argument order must match the slot order the subclass casts from; localFieldCount sizes the
     * base class's tracking of observable fields.
     */
    protected RecommendMineBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AppBarLayout appBarLayout,
            LinearLayout statisticsLayout,
            TextView moonInfoView,
            View moonInfoDivider,
            LinearLayout winInfoContainer,
            TabLayout tabLayout,
            ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.statisticsLayout = statisticsLayout;
        this.moonInfoView = moonInfoView;
        this.moonInfoDivider = moonInfoDivider;
        this.winInfoContainer = winInfoContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Binds a view inflated from recommend_mine (root tag "layout/recommend_mine_0").
     */
    @NonNull
    public static RecommendMineBinding bind(@NonNull View view) {
        return (RecommendMineBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_mine);
    }
}
