package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import com.bratavik.lottery.recommend.R;

/**
 * Binding of layout recommend_user_main: its views (an expert home host: sport menu and page) with no expressions. The mapper builds {@link RecommendUserMainBindingImpl}.
 */
public abstract class RecommendUserMainBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout header;

    protected RecommendUserMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout header) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
    }

    /**
     * Binds a view inflated from recommend_user_main (root tag "layout/recommend_user_main_0").
     */
    @NonNull
    public static RecommendUserMainBinding bind(@NonNull View view) {
        return (RecommendUserMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_user_main);
    }
}
