/*
 * Holds the views of the app-style recommendation row (poster, match, profit, badges and pay
 * label) and the row's RecommendRecordViewModel. A subclass constructor hands the views over once
 * into final fields, and only viewModel changes from row to row. setViewModel is abstract, so the
 * subclass decides how a new model reaches the views.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bratavik.lottery.recommend.viewmodels.RecommendRecordViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of the binding of layout recommend_app_recycler_item (the app-style recommendation row):
 * its views and the row's view model. The mapper builds {@link RecommendAppItemBindingImpl}.
 */
public abstract class RecommendAppItemBinding extends ViewDataBinding {

    /**
     * The avatar is a CircleImageView from the de.hdodenhof library, so this row depends on that
     * library.
     */
    @NonNull
    public final CircleImageView posterAvatarView;
    @NonNull
    public final ConstraintLayout detailView;
    @NonNull
    public final ConstraintLayout recommendAppItemMatchAndOther;
    @NonNull
    public final TextView matchDateView;
    @NonNull
    public final TextView matchNameView;
    @NonNull
    public final TextView matchNumView;
    @NonNull
    public final TextView posterNameView;
    @NonNull
    public final TextView recommendAppItemPercent;
    @NonNull
    public final TextView profitDataView;
    @NonNull
    public final TextView profitNameView;
    @NonNull
    public final TextView publishDateView;
    @NonNull
    public final TextView viewTextView;
    @NonNull
    public final LinearLayout standingsContainerView;
    @NonNull
    public final LinearLayout badgesContainerView;
    @NonNull
    public final TextView payLabelView;
    @NonNull
    public final ConstraintLayout posterView;
    @NonNull
    public final TextView versusTextView;
    @NonNull
    public final ImageView wonIconView;
    @NonNull
    public final ConstraintLayout separatorView;
    @NonNull
    public final TextView titleTextView;
    /**
     * noPosterView is a Space, a view that only takes up room and draws nothing.
     */
    @NonNull
    public final Space noPosterView;

    @Bindable
    protected RecommendRecordViewModel viewModel;

    /**
     * Arguments are positional, and many share the type TextView or ConstraintLayout. A mix-up in
     * a subclass call compiles yet wires the wrong view, so keep the order matching the fields.
     */
    protected RecommendAppItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CircleImageView posterAvatarView,
            ConstraintLayout detailView,
            ConstraintLayout recommendAppItemMatchAndOther,
            TextView matchDateView,
            TextView matchNameView,
            TextView matchNumView,
            TextView posterNameView,
            TextView recommendAppItemPercent,
            TextView profitDataView,
            TextView profitNameView,
            TextView publishDateView,
            TextView viewTextView,
            LinearLayout standingsContainerView,
            LinearLayout badgesContainerView,
            TextView payLabelView,
            ConstraintLayout posterView,
            TextView versusTextView,
            ImageView wonIconView,
            ConstraintLayout separatorView,
            TextView titleTextView,
            Space noPosterView) {
        // super must run first. localFieldCount is how many observable fields the base class
        // tracks for this row.
        super(bindingComponent, root, localFieldCount);
        this.posterAvatarView = posterAvatarView;
        this.detailView = detailView;
        this.recommendAppItemMatchAndOther = recommendAppItemMatchAndOther;
        this.matchDateView = matchDateView;
        this.matchNameView = matchNameView;
        this.matchNumView = matchNumView;
        this.posterNameView = posterNameView;
        this.recommendAppItemPercent = recommendAppItemPercent;
        this.profitDataView = profitDataView;
        this.profitNameView = profitNameView;
        this.publishDateView = publishDateView;
        this.viewTextView = viewTextView;
        this.standingsContainerView = standingsContainerView;
        this.badgesContainerView = badgesContainerView;
        this.payLabelView = payLabelView;
        this.posterView = posterView;
        this.versusTextView = versusTextView;
        this.wonIconView = wonIconView;
        this.separatorView = separatorView;
        this.titleTextView = titleTextView;
        this.noPosterView = noPosterView;
    }

    public abstract void setViewModel(@Nullable RecommendRecordViewModel viewModel);

    /**
     * Returns viewModel as it stands, with no copy.
     */
    @Nullable
    public RecommendRecordViewModel getViewModel() {
        return viewModel;
    }
}
