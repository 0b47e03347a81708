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
 * Binding of layout recommend_filter_page: its views (one filter page: sections, select all, invert) with no expressions. The mapper builds {@link RecommendFilterPageBinding}.
 */
public abstract class FilterPageBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout filterContainer;
    @NonNull
    public final TextView selectAll;
    @NonNull
    public final TextView invertSelection;

    protected FilterPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout filterContainer,
            TextView selectAll,
            TextView invertSelection) {
        super(bindingComponent, root, localFieldCount);
        this.filterContainer = filterContainer;
        this.selectAll = selectAll;
        this.invertSelection = invertSelection;
    }

    /**
     * Binds a view inflated from recommend_filter_page (root tag "layout/recommend_filter_page_0").
     */
    @NonNull
    public static FilterPageBinding bind(@NonNull View view) {
        return (FilterPageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_filter_page);
    }
}
