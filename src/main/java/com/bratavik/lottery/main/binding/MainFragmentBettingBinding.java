/*
 * Abstract binding type for the main_fragment_betting layout. Its twelve views are exposed as
 * public final fields, which the constructor fills from arguments supplied by
 * MainFragmentBettingBindingImpl. The static inflate and bind overloads all end in DataBindingUtil
 * or ViewDataBinding.bind with R.layout.main_fragment_betting. That path goes through
 * DataBinderMapperImpl, which creates the Impl class when the root tag is
 * "layout/main_fragment_betting_0".
 */
package com.bratavik.lottery.main.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.lottery.core.widgets.ImageCycleView;
import com.bratavik.lottery.core.widgets.SimpleStateView;
import com.bratavik.android.ui.widgets.ptr.PtrClassicFrameLayout;
import com.bratavik.lottery.main.R;

/**
 * The fields are set once in the constructor and never reassigned.
 */
public abstract class MainFragmentBettingBinding extends ViewDataBinding {
    @NonNull
    public final PtrClassicFrameLayout pullLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageCycleView adBanner;
    @NonNull
    public final TextView analysisText;
    @NonNull
    public final TextView chartText;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final LinearLayout middleLayout;
    @NonNull
    public final TextView probabilityText;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final View separatorView;
    @NonNull
    public final SimpleStateView loadingState;
    @NonNull
    public final Button declareButton;

    /**
     * localFieldCount is the number of observable fields the base class tracks. The Impl passes 0
     * because this layout binds no variables.
     */
    protected MainFragmentBettingBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount, final PtrClassicFrameLayout pullLayout, final TextView titleText, final ImageCycleView adBanner, final TextView analysisText, final TextView chartText, final LinearLayout containerLayout, final LinearLayout middleLayout, final TextView probabilityText, final TextView resultText, final View separatorView, final SimpleStateView loadingState, final Button declareButton) {
        super(bindingComponent, root, localFieldCount);
        this.pullLayout = pullLayout;
        this.titleText = titleText;
        this.adBanner = adBanner;
        this.analysisText = analysisText;
        this.chartText = chartText;
        this.containerLayout = containerLayout;
        this.middleLayout = middleLayout;
        this.probabilityText = probabilityText;
        this.resultText = resultText;
        this.separatorView = separatorView;
        this.loadingState = loadingState;
        this.declareButton = declareButton;
    }

    @NonNull
    public static MainFragmentBettingBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default binding component. The overload below takes an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentBettingBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The cast holds because the mapper returns MainFragmentBettingBindingImpl for this layout
        // id and its "_0" tag.
        return (MainFragmentBettingBinding)DataBindingUtil.inflate(inflater, R.layout.main_fragment_betting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainFragmentBettingBinding inflate(@NonNull final LayoutInflater inflater) {
        // Without a parent, the layout is inflated detached (root null, attachToRoot false).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentBettingBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return (MainFragmentBettingBinding)DataBindingUtil.inflate(inflater, R.layout.main_fragment_betting, null, false, bindingComponent);
    }

    /**
     * The view must be the root of an inflated main_fragment_betting layout. Otherwise the
     * mapper's tag check throws.
     */
    public static MainFragmentBettingBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainFragmentBettingBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        return (MainFragmentBettingBinding)bind(bindingComponent, view, R.layout.main_fragment_betting);
    }
}
