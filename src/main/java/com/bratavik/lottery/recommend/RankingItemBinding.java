package com.bratavik.lottery.recommend;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.lottery.recommend.viewmodels.RecommendRankingViewModel;

/**
 * Base type for the binding of recommend_app_ranking_item, exposing one bindable property,
 * viewModel.
 */
public abstract class RankingItemBinding extends ViewDataBinding {

    @Bindable
    protected RecommendRankingViewModel viewModel;

    /**
     * localFieldCount is passed to ViewDataBinding unchanged by this constructor.
     */
    protected RankingItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * The view model bound to this layout
     *
     * @return ViewModel
     */
    @Nullable
    public RecommendRankingViewModel getViewModel() {
        // Returns null until setViewModel has been called with a non-null value.
        return viewModel;
    }

    /**
     * The view model bound to this layout
     *
     * @param viewModel ViewModel to bind to
     */
    public abstract void setViewModel(@Nullable RecommendRankingViewModel viewModel);

    /**
     * Inflates a view hierarchy from the specified XML resource and binds to a new instance of
     * RankingItemBinding. This does <b>not</b> use a parent {@link ViewGroup}.
     *
     * @param inflater       The LayoutInflater used to inflate the binding layout
     * @return The new instance
     */
    @NonNull
    public static RankingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent inflate overloads pass a null parent and attachToParent false, so the root
        // view gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view hierarchy from the specified XML resource and binds to a new instance of
     * RankingItemBinding. This does <b>not</b> use a parent {@link ViewGroup}.
     *
     * @param inflater       The LayoutInflater used to inflate the binding layout
     * @param bindingComponent The BindingComponent to use to perform the data binding
     * @return The new instance
     */
    @NonNull
    public static RankingItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only if the binding the mapper builds for recommend_app_ranking_item is a
        // RankingItemBinding. Otherwise it throws ClassCastException.
        return (RankingItemBinding) DataBindingUtil.inflate(inflater,
                com.bratavik.lottery.recommend.R.layout.recommend_app_ranking_item, null, false, bindingComponent);
    }

    /**
     * Inflates a view hierarchy from the specified XML resource and binds to a new instance of
     * RankingItemBinding. This uses the layout params in the specified parent ViewGroup
     * to instantiate the root view.
     *
     * @param inflater       The LayoutInflater used to inflate the binding layout
     * @param parent         The ViewGroup to generate the root view's layout params from
     * @param attachToParent Whether the new view should be added to parent.
     * @return The new instance
     */
    @NonNull
    public static RankingItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view hierarchy from the specified XML resource and binds to a new instance of
     * RankingItemBinding. This uses the layout params in the specified parent ViewGroup
     * to instantiate the root view.
     *
     * @param inflater       The LayoutInflater used to inflate the binding layout
     * @param parent         The ViewGroup to generate the root view's layout params from
     * @param attachToParent Whether the new view should be added to parent.
     * @param bindingComponent The BindingComponent to use to perform the data binding
     * @return The new instance
     */
    @NonNull
    public static RankingItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent,
                                             @Nullable DataBindingComponent bindingComponent) {
        // With attachToParent true and a non-null parent, the root is added to the parent during
        // inflation. With a null parent, the root gets no layout params from it.
        return (RankingItemBinding)
                DataBindingUtil.inflate(inflater, com.bratavik.lottery.recommend.R.layout.recommend_app_ranking_item,
                        parent, attachToParent, bindingComponent);
    }

    /**
     * Binds the provided view to a new instance of RankingItemBinding and returns it
     * from this method, using the default binding component.
     *
     * @param view The view to be bound
     * @return The ViewDataBinding associated with the newly bound View
     */
    public static RankingItemBinding bind(@NonNull View view) {
        // The view must carry the tag "layout/recommend_app_ranking_item_0". Through
        // DataBinderMapperImpl a missing tag throws RuntimeException and any other tag throws
        // IllegalArgumentException.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the provided view to a new instance of RankingItemBinding and returns it
     * from this method, using the given binding component. To use the
     * default component, use {@link #bind(View)}.
     *
     * @param view The view to be bound
     * @param bindingComponent The BindingComponent used to provide custom binding.
     * @return The ViewDataBinding associated with the newly bound View
     */
    public static RankingItemBinding bind(@NonNull View view,
                                          @Nullable DataBindingComponent bindingComponent) {
        // The layout id is fixed here, so the mapper picks the recommend_app_ranking_item case
        // whatever layout the view came from.
        return (RankingItemBinding)bind(bindingComponent, view, com.bratavik.lottery.recommend.R.layout.recommend_app_ranking_item);
    }
}
