/*
 * Gives typed access to the four id-tagged views of the main_fragment_score layout: a title
 * TextView, two ImageButton filters and a FrameLayout host for a nested view. Inflate overloads
 * create the layout through DataBindingUtil.inflate. Bind overloads attach to a view already
 * inflated from it. Any overload without a component argument forwards with the default component.
 * The result is cast to this abstract class, and a concrete subclass supplies the looked-up views
 * to the final fields in the constructor.
 */
package com.bratavik.lottery.main.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ScoreFragmentBinding extends android.databinding.ViewDataBinding {
  /**
   * The two filter buttons share a type, so the constructor's argument order is the only thing
   * that keeps them from being swapped.
   */
  @NonNull
  public final android.widget.ImageButton matchTypeFilter;
  @NonNull
  public final android.widget.ImageButton referenceDataFilter;
  @NonNull
  public final android.widget.FrameLayout scoreMainFragment;
  @NonNull
  public final android.widget.TextView title;
  /**
   * Parameters must be given in exactly this order by the subclass. localFieldCount goes to
   * ViewDataBinding for observable-field tracking.
   */
  protected ScoreFragmentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root,   int localFieldCount
, android.widget.ImageButton matchTypeFilter
, android.widget.ImageButton referenceDataFilter
, android.widget.FrameLayout scoreMainFragment
, android.widget.TextView title
  ) {
    super(bindingComponent, root, localFieldCount);
    this.matchTypeFilter = matchTypeFilter;
    this.referenceDataFilter = referenceDataFilter;
    this.scoreMainFragment = scoreMainFragment;
    this.title = title;
  }
  @NonNull
  public static ScoreFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so that every three-argument call uses the same
    // four-argument path.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ScoreFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated view becomes a child of root. The cast holds because
    // the binding for main_fragment_score extends this class.
    return (ScoreFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, com.bratavik.lottery.main.R.layout.main_fragment_score, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ScoreFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ScoreFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates without a parent, so layout params from a container are not applied and nothing is
    // attached.
    return (ScoreFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, com.bratavik.lottery.main.R.layout.main_fragment_score, null, false, bindingComponent);
  }
  public static ScoreFragmentBinding bind(@NonNull android.view.View view) {
    // Uses the default component when the caller provides none.
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ScoreFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Wraps a view that was already inflated from main_fragment_score, selecting the binding by
    // that layout id.
    return (ScoreFragmentBinding)bind(bindingComponent, view, com.bratavik.lottery.main.R.layout.main_fragment_score);
  }
}
