/*
 * Exposes typed, final references to the thirteen id-tagged views of the main_home_fragment
 * layout. These include the header title, an ImageCycleView advertisement with its separator, four
 * text entries (analysis, result, chart and probability), a TabLayout and a FrameLayout container
 * inside a CoordinatorLayout and AppBarLayout. Static inflate overloads create the layout through
 * DataBindingUtil.inflate, and bind overloads wrap an already inflated view through
 * ViewDataBinding.bind. Each overload without a component parameter forwards with
 * DataBindingUtil.getDefaultComponent(). Each path casts the result to this abstract type, whose
 * concrete subclass looks the views up and passes them to the constructor.
 */
package com.bratavik.lottery.main.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class MainHomeFragmentBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView pageHeaderTitle;
  /**
   * Typed as the project's ImageCycleView, so the view in the layout with this id must be of that
   * class, or the subclass's cast fails.
   */
  @NonNull
  public final com.bratavik.lottery.core.widgets.ImageCycleView advertisement;
  @NonNull
  public final android.view.View advertisementSeparator;
  @NonNull
  public final android.widget.TextView analysis;
  @NonNull
  public final android.support.design.widget.AppBarLayout barLayout;
  @NonNull
  public final android.widget.TextView chart;
  /**
   * A FrameLayout, so it can act as a host whose children are added from code.
   */
  @NonNull
  public final android.widget.FrameLayout container;
  @NonNull
  public final android.support.design.widget.CoordinatorLayout coordinatorLayout;
  @NonNull
  public final android.widget.LinearLayout listHeader;
  @NonNull
  public final android.widget.LinearLayout middle;
  @NonNull
  public final android.widget.TextView probability;
  @NonNull
  public final android.widget.TextView result;
  @NonNull
  public final android.support.design.widget.TabLayout tabLayout;
  /**
   * The thirteen views arrive in a fixed parameter order that the subclass must follow exactly.
   * Swapping two views of the same type, such as the TextViews, would compile but point the fields
   * at the wrong views.
   */
  protected MainHomeFragmentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root,   int localFieldCount
, android.widget.TextView pageHeaderTitle
, com.bratavik.lottery.core.widgets.ImageCycleView advertisement
, android.view.View advertisementSeparator
, android.widget.TextView analysis
, android.support.design.widget.AppBarLayout barLayout
, android.widget.TextView chart
, android.widget.FrameLayout container
, android.support.design.widget.CoordinatorLayout coordinatorLayout
, android.widget.LinearLayout listHeader
, android.widget.LinearLayout middle
, android.widget.TextView probability
, android.widget.TextView result
, android.support.design.widget.TabLayout tabLayout
  ) {
    // localFieldCount sets how many observable fields ViewDataBinding tracks. The subclass passes
    // 0.
    super(bindingComponent, root, localFieldCount);
    this.pageHeaderTitle = pageHeaderTitle;
    this.advertisement = advertisement;
    this.advertisementSeparator = advertisementSeparator;
    this.analysis = analysis;
    this.barLayout = barLayout;
    this.chart = chart;
    this.container = container;
    this.coordinatorLayout = coordinatorLayout;
    this.listHeader = listHeader;
    this.middle = middle;
    this.probability = probability;
    this.result = result;
    this.tabLayout = tabLayout;
  }
  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that all inflate paths end in the four-argument overload
    // or its root-less twin.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // When attachToRoot is true, the inflated hierarchy is added to root. The cast is valid
    // because the binding created for this layout id extends this class.
    return (MainHomeFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, com.bratavik.lottery.main.R.layout.main_home_fragment, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the caller decides where the returned
    // root view goes.
    return (MainHomeFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, com.bratavik.lottery.main.R.layout.main_home_fragment, null, false, bindingComponent);
  }
  public static MainHomeFragmentBinding bind(@NonNull android.view.View view) {
    // Uses the default component for callers that do not supply one.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static MainHomeFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // For a view inflated elsewhere from main_home_fragment. The layout id selects which binding
    // is created for it.
    return (MainHomeFragmentBinding)bind(bindingComponent, view, com.bratavik.lottery.main.R.layout.main_home_fragment);
  }
}
