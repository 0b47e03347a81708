/*
 * Declares the three filter-layout views that callers reach, with no variables or bound
 * expressions. A subclass passes the views it mapped to the protected constructor, and bind reuses
 * the data-binding mapper for an already inflated view.
 */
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
 * Binding of layout recommend_filter: its views (the one-page filter) with no expressions. The mapper builds {@link RecommendFilterBindingImpl}.
 */
public abstract class RecommendFilterBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout filterContainer;
    @NonNull
    public final TextView resetButton;
    @NonNull
    public final TextView confirmButton;

    protected RecommendFilterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout filterContainer,
            TextView resetButton,
            TextView confirmButton) {
        // localFieldCount comes from the subclass. The views are assigned after super returns and,
        // being final, never change.
        super(bindingComponent, root, localFieldCount);
        this.filterContainer = filterContainer;
        this.resetButton = resetButton;
        this.confirmButton = confirmButton;
    }

    /**
     * Binds a view inflated from recommend_filter (root tag "layout/recommend_filter_0").
     */
    @NonNull
    public static RecommendFilterBinding bind(@NonNull View view) {
        // The cast holds only if the mapper registered a subclass of this type for
        // recommend_filter.
        return (RecommendFilterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_filter);
    }
}
