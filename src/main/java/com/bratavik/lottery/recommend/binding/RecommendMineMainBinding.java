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
 * Binding of layout recommend_mine_main: its views (mine host: sport menu and page) with no expressions. The mapper builds {@link RecommendMineMainBindingImpl}.
 */
public abstract class RecommendMineMainBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout header;

    protected RecommendMineMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout header) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
    }

    /**
     * Binds a view inflated from recommend_mine_main (root tag "layout/recommend_mine_main_0").
     */
    @NonNull
    public static RecommendMineMainBinding bind(@NonNull View view) {
        return (RecommendMineMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_mine_main);
    }
}
