package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import com.bratavik.lottery.recommend.R;

/**
 * Binding of layout recommend_app_user_main: its views (an expert home host: sport menu and page) with no expressions. The mapper builds {@link RecommendAppUserMainBinding}.
 */
public abstract class UserMainBinder extends ViewDataBinding {

    @NonNull
    public final LinearLayout sportMenuView;

    protected UserMainBinder(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout sportMenuView) {
        super(bindingComponent, root, localFieldCount);
        this.sportMenuView = sportMenuView;
    }

    /**
     * Binds a view inflated from recommend_app_user_main (root tag "layout/recommend_app_user_main_0").
     */
    @NonNull
    public static UserMainBinder bind(@NonNull View view) {
        return (UserMainBinder) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_app_user_main);
    }
}
