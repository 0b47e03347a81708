/*
 * Declares the views of recommend_mine_follow_main that code reaches, two radio buttons and a hint
 * text view, each assigned once by the subclass constructor. bind attaches to an inflated view
 * through DataBindingUtil and casts the result to this type.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import com.bratavik.lottery.recommend.R;

/**
 * Binding of layout recommend_mine_follow_main: its views (followed: recommendations or experts) with no expressions. The mapper builds {@link RecommendMineFollowMainBindingImpl}.
 */
public abstract class RecommendMineFollowMainBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton recommendTabView;
    @NonNull
    public final RadioButton expertTabView;
    @NonNull
    public final TextView hintView;

    protected RecommendMineFollowMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RadioButton recommendTabView,
            RadioButton expertTabView,
            TextView hintView) {
        // localFieldCount goes straight to ViewDataBinding; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.recommendTabView = recommendTabView;
        this.expertTabView = expertTabView;
        this.hintView = hintView;
    }

    /**
     * Binds a view inflated from recommend_mine_follow_main (root tag "layout/recommend_mine_follow_main_0").
     */
    @NonNull
    public static RecommendMineFollowMainBinding bind(@NonNull View view) {
        // The mapper creates the concrete binding from the view's layout tag, and the result is
        // cast to this type.
        return (RecommendMineFollowMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_mine_follow_main);
    }
}
