/*
 * Declares, as an abstract base, the ten views of the recommend list screen's header: an app bar,
 * five ranking tabs, a category strip, and the search, filter and sort entries. A subclass looks
 * the views up and passes them to the constructor, which stores them in public final fields for
 * callers to wire up. No data is bound here. The static bind attaches to an already inflated view
 * using the library's default component.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bratavik.lottery.recommend.R;

/**
 * Binding of layout recommend_recycler_main: its views (the recommend list screen: rankings, categories, search, filter, sort) with no expressions. The mapper builds {@link RecommendRecyclerMainBindingImpl}.
 */
public abstract class RecommendRecyclerMainBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView hitRanking;
    @NonNull
    public final TextView profitRanking;
    @NonNull
    public final TextView redRanking;
    @NonNull
    public final TextView gravityRanking;
    @NonNull
    public final TextView windRanking;
    @NonNull
    public final LinearLayout categoryTabs;
    @NonNull
    public final TextView search;
    @NonNull
    public final TextView filter;
    @NonNull
    public final TextView sort;

    /**
     * localFieldCount is passed straight to ViewDataBinding and sets how many observable slots a
     * subclass can register. The views are stored in fields marked NonNull.
     */
    protected RecommendRecyclerMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AppBarLayout appBar,
            TextView hitRanking,
            TextView profitRanking,
            TextView redRanking,
            TextView gravityRanking,
            TextView windRanking,
            LinearLayout categoryTabs,
            TextView search,
            TextView filter,
            TextView sort) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.hitRanking = hitRanking;
        this.profitRanking = profitRanking;
        this.redRanking = redRanking;
        this.gravityRanking = gravityRanking;
        this.windRanking = windRanking;
        this.categoryTabs = categoryTabs;
        this.search = search;
        this.filter = filter;
        this.sort = sort;
    }

    /**
     * Binds a view inflated from recommend_recycler_main (root tag "layout/recommend_recycler_main_0").
     */
    @NonNull
    public static RecommendRecyclerMainBinding bind(@NonNull View view) {
        // The layout id tells the data binding library which binding to create for the view. The
        // cast holds for a view inflated from this layout.
        return (RecommendRecyclerMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_recycler_main);
    }
}
