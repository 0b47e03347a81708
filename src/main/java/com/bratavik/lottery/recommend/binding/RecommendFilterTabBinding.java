package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import com.bratavik.lottery.recommend.R;

/**
 * Binding of layout recommend_filter_tab_item: its views (a filter tab) with no expressions. The mapper builds {@link RecommendFilterTabItemBinding}.
 */
public abstract class RecommendFilterTabBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    protected RecommendFilterTabBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }

    /**
     * Binds a view inflated from recommend_filter_tab_item (root tag "layout/recommend_filter_tab_item_0").
     */
    @NonNull
    public static RecommendFilterTabBinding bind(@NonNull View view) {
        return (RecommendFilterTabBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_filter_tab_item);
    }
}
