package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bratavik.lottery.recommend.R;

/**
 * Binding of layout recommend_fragment: its views (the recommend screen: sport menu, links and list) with no expressions. The mapper builds {@link RecommendFragmentBindingImpl}.
 */
public abstract class RecommendFragmentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout sportMenu;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView authentication;
    @NonNull
    public final TextView record;

    protected RecommendFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout sportMenu,
            TextView description,
            TextView authentication,
            TextView record) {
        super(bindingComponent, root, localFieldCount);
        this.sportMenu = sportMenu;
        this.description = description;
        this.authentication = authentication;
        this.record = record;
    }

    /**
     * Binds a view inflated from recommend_fragment (root tag "layout/recommend_fragment_0").
     */
    @NonNull
    public static RecommendFragmentBinding bind(@NonNull View view) {
        return (RecommendFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_fragment);
    }
}
