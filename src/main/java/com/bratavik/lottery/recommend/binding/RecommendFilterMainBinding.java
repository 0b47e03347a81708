package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.bratavik.lottery.recommend.R;

/**
 * Binding of layout recommend_filter_main: its views (the filter pages) with no expressions. The mapper builds {@link RecommendFilterMainBindingImpl}.
 */
public abstract class RecommendFilterMainBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager pager;

    protected RecommendFilterMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TabLayout tabs,
            ViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.tabs = tabs;
        this.pager = pager;
    }

    /**
     * Binds a view inflated from recommend_filter_main (root tag "layout/recommend_filter_main_0").
     */
    @NonNull
    public static RecommendFilterMainBinding bind(@NonNull View view) {
        return (RecommendFilterMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_filter_main);
    }
}
