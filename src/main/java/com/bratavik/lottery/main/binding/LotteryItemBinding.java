/*
 * Holds typed references to the four id-tagged views of the main_lottery_item layout, and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every inflate overload ends in DataBindingUtil.inflate with the layout id, and every bind
 * overload ends in ViewDataBinding.bind. When no component is given, the default binding component
 * is used. The result is cast to this abstract type, so a concrete subclass must supply the view
 * lookups and fill the final fields through the constructor.
 */
package com.bratavik.lottery.main.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class LotteryItemBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView addPrize;
  @NonNull
  public final android.widget.TextView des;
  @NonNull
  public final android.widget.ImageView icon;
  @NonNull
  public final android.widget.TextView name;
  /**
   * localFieldCount is passed on to ViewDataBinding, which sizes its observable-field tracking
   * from it. Each field is assigned exactly once, from views the subclass has already looked up.
   */
  protected LotteryItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root,   int localFieldCount
, android.widget.ImageView addPrize
, android.widget.TextView des
, android.widget.ImageView icon
, android.widget.TextView name
  ) {
    super(bindingComponent, root, localFieldCount);
    this.addPrize = addPrize;
    this.des = des;
    this.icon = icon;
    this.name = name;
  }
  @NonNull
  public static LotteryItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so that both three-argument callers and four-argument callers
    // share one inflate path.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LotteryItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root. The cast holds because the
    // binding built for this layout id is a subtype of this class.
    return (LotteryItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.bratavik.lottery.main.R.layout.main_lottery_item, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LotteryItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LotteryItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the view is inflated on its own, with no parent layout
    // params and without being attached.
    return (LotteryItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.bratavik.lottery.main.R.layout.main_lottery_item, null, false, bindingComponent);
  }
  public static LotteryItemBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static LotteryItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Wraps an existing view instead of inflating one. The layout id tells ViewDataBinding which
    // binding to create for the view.
    return (LotteryItemBinding)bind(bindingComponent, view, com.bratavik.lottery.main.R.layout.main_lottery_item);
  }
}
