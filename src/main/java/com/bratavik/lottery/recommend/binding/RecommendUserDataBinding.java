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
 * Binding of layout recommend_user_data: its views (an expert's win figures as rings) with no expressions. The mapper builds {@link RecommendUserDataBindingImpl}.
 */
public abstract class RecommendUserDataBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    protected RecommendUserDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    /**
     * Binds a view inflated from recommend_user_data (root tag "layout/recommend_user_data_0").
     */
    @NonNull
    public static RecommendUserDataBinding bind(@NonNull View view) {
        return (RecommendUserDataBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_user_data);
    }
}
