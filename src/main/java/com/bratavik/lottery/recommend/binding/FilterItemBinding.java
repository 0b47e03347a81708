package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;
import com.bratavik.lottery.recommend.R;

/**
 * Binding of layout recommend_filter_page_item: its views (one filter section: title and options) with no expressions. The mapper builds {@link RecommendFilterPageItemBinding}.
 */
public abstract class FilterItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;
    @NonNull
    public final GridLayout optionGrid;

    protected FilterItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView title,
            GridLayout optionGrid) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.optionGrid = optionGrid;
    }

    /**
     * Binds a view inflated from recommend_filter_page_item (root tag "layout/recommend_filter_page_item_0").
     */
    @NonNull
    public static FilterItemBinding bind(@NonNull View view) {
        return (FilterItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_filter_page_item);
    }
}
