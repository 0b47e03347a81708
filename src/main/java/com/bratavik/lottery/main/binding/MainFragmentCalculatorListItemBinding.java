/*
 * Abstract binding type for the calculator list item layout. It exposes the logo ImageView and one
 * bindable variable, lotteryTypeInfo. The setter is abstract, so
 * MainFragmentCalculatorListItemBindingImpl stores the value and schedules the rebind that updates
 * the name text. The static inflate and bind overloads resolve
 * R.layout.main_fragment_calculator_list_item through DataBindingUtil and the module's mapper.
 */
package com.bratavik.lottery.main.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratavik.lottery.main.R;
import com.bratavik.lottery.main.models.LotteryTypeInfo;

public abstract class MainFragmentCalculatorListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logoImage;

    /**
     * Written only by the Impl setter. Its variable id is BindingKeys.modelId.
     */
    @Bindable
    protected LotteryTypeInfo lotteryTypeInfo;


    /**
     * The Impl passes localFieldCount 0 because the variable is not observed field by field.
     */
    protected MainFragmentCalculatorListItemBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount, final ImageView logoImage) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
    }

    public abstract void setLotteryTypeInfo(@Nullable LotteryTypeInfo lotteryTypeInfo);

    @Nullable
    public LotteryTypeInfo getLotteryTypeInfo() {
        // Returns the last value passed to setLotteryTypeInfo, or null if none was set.
        return lotteryTypeInfo;
    }

    @NonNull
    public static MainFragmentCalculatorListItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentCalculatorListItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // The cast relies on the mapper creating MainFragmentCalculatorListItemBindingImpl for
        // this layout and its "_0" tag.
        return (MainFragmentCalculatorListItemBinding) DataBindingUtil.inflate(inflater, R.layout.main_fragment_calculator_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainFragmentCalculatorListItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentCalculatorListItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the item view is not attached.
        return (MainFragmentCalculatorListItemBinding) DataBindingUtil.inflate(inflater, R.layout.main_fragment_calculator_list_item, null, false, bindingComponent);
    }

    public static MainFragmentCalculatorListItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must carry the tag "layout/main_fragment_calculator_list_item_0", or the mapper
     * throws.
     */
    public static MainFragmentCalculatorListItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        return (MainFragmentCalculatorListItemBinding) bind(bindingComponent, view, R.layout.main_fragment_calculator_list_item);
    }
}
