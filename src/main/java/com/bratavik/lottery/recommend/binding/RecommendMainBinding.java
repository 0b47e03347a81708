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
 * Binding of layout recommend_main_fragment: its views (the recommend screen: sport menu, publish, history and list) with no expressions. The mapper builds {@link RecommendMainFragmentBinding}.
 */
public abstract class RecommendMainBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout sportsMenu;
    @NonNull
    public final TextView publishButton;
    @NonNull
    public final TextView historyButton;

    protected RecommendMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout sportsMenu,
            TextView publishButton,
            TextView historyButton) {
        super(bindingComponent, root, localFieldCount);
        this.sportsMenu = sportsMenu;
        this.publishButton = publishButton;
        this.historyButton = historyButton;
    }

    /**
     * Binds a view inflated from recommend_main_fragment (root tag "layout/recommend_main_fragment_0").
     */
    @NonNull
    public static RecommendMainBinding bind(@NonNull View view) {
        return (RecommendMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.recommend_main_fragment);
    }
}
