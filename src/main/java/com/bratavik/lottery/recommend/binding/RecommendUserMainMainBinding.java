/*
 * Declares the abstract base of the expert home binding. Six views that a screen drives directly
 * are stored in public final fields: a triangle image, the pager and its tabs, a content area, the
 * poster container and the follow button. The header's view model is set through setViewModel,
 * which a subclass implements. bind attaches to an inflated view using the default component.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.viewmodels.UserHomeHeaderViewModel;

/**
 * Base of the binding of layout recommend_user_main_main (an expert home): the views its screen
 * drives, and the header's view model. The mapper builds {@link RecommendUserMainMainBindingImpl}.
 */
public abstract class RecommendUserMainMainBinding extends ViewDataBinding {

    @NonNull
    public final ImageView triangleImage;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final LinearLayout posterContainer;
    @NonNull
    public final TextView followButton;

    /**
     * A subclass passes the views in this order. localFieldCount sets how many observable slots it
     * may register.
     */
    protected RecommendUserMainMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView triangleImage, ViewPager viewPager, TabLayout tabLayout, LinearLayout contentView,
            LinearLayout posterContainer, TextView followButton) {
        super(bindingComponent, root, localFieldCount);
        this.triangleImage = triangleImage;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.contentView = contentView;
        this.posterContainer = posterContainer;
        this.followButton = followButton;
    }

    /**
     * Takes null as well as a model. In the implementation shown, null gives every bound header
     * view a null value.
     */
    public abstract void setViewModel(@Nullable UserHomeHeaderViewModel viewModel);

    /**
     * Binds a view inflated from recommend_user_main_main.
     */
    @NonNull
    public static RecommendUserMainMainBinding bind(@NonNull View view) {
        // The cast holds for a view inflated from this layout.
        return (RecommendUserMainMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_user_main_main);
    }
}
