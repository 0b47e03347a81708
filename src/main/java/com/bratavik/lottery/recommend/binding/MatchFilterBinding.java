/*
 * Exposes the league filter's container and its select-all and invert buttons as fields. bind
 * attaches to a view already inflated from recommend_match_filter.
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
 * Binding of layout recommend_match_filter: its views (the league filter) with no expressions. The mapper builds {@link RecommendMatchFilterBinding}.
 */
public abstract class MatchFilterBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout filterContainer;
    @NonNull
    public final TextView selectAllButton;
    @NonNull
    public final TextView invertSelectionButton;

    /**
     * Called by subclasses; the three views are stored once and never reassigned.
     */
    protected MatchFilterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout filterContainer,
            TextView selectAllButton,
            TextView invertSelectionButton) {
        super(bindingComponent, root, localFieldCount);
        this.filterContainer = filterContainer;
        this.selectAllButton = selectAllButton;
        this.invertSelectionButton = invertSelectionButton;
    }

    /**
     * Binds a view inflated from recommend_match_filter (root tag "layout/recommend_match_filter_0").
     */
    @NonNull
    public static MatchFilterBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent and this layout's id. The cast expects the binding
        // built for that layout id to be a MatchFilterBinding.
        return (MatchFilterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_match_filter);
    }
}
