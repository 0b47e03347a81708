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
 * Binding of layout recommend_user_data_main: its views (an expert's win figures, in pages) with no expressions. The mapper builds {@link RecommendUserDataMainBindingImpl}.
 */
public abstract class RecommendUserDataMainBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TabLayout tabLayout;

    protected RecommendUserDataMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ViewPager viewPager,
            TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    /**
     * Binds a view inflated from recommend_user_data_main (root tag "layout/recommend_user_data_main_0").
     */
    @NonNull
    public static RecommendUserDataMainBinding bind(@NonNull View view) {
        return (RecommendUserDataMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_user_data_main);
    }
}
