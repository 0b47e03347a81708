/*
 * Holds the views of one recommendation row and the row's view model. The views are handed in once
 * by a subclass constructor and kept in final fields, so a row's set of views never changes; only
 * mItem changes from item to item. setItem is abstract, so the subclass decides what a new item
 * does to the views, and getItem reads the model back.
 */
package com.bratavik.lottery.recommend.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratavik.lottery.recommend.viewmodels.RecommendItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of the binding of layout recommend_recycler_item (a recommendation row): its views and
 * the row's view model. The mapper builds {@link RecommendItemBinding}.
 */
public abstract class AbstractRecommendItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView recommendItemStatusLabel;
    @NonNull
    public final TextView recommendItemStatus;
    /**
     * The avatar is a CircleImageView from the de.hdodenhof library, so this row depends on that
     * library.
     */
    @NonNull
    public final CircleImageView recommendItemAvatar;
    @NonNull
    public final RelativeLayout recommendItemHeader;
    @NonNull
    public final TextView recommendItemReadCount;
    @NonNull
    public final TextView recommendItemHeaderText;
    @NonNull
    public final TextView recommendItemUserInfo;
    @NonNull
    public final RelativeLayout recommendItemContent;
    @NonNull
    public final LinearLayout recommendItemMatchAndOther;
    @NonNull
    public final TextView recommendItemTitle;
    @NonNull
    public final View recommendItemMatchDivider;
    @NonNull
    public final TextView recommendItemPlayType;
    @NonNull
    public final TextView recommendItemSubtitle;
    @NonNull
    public final TextView recommendItemUserName;
    @NonNull
    public final RelativeLayout recommendItemNameContainer;
    @NonNull
    public final TextView recommendItemLotteryName;
    @NonNull
    public final RelativeLayout recommendItemOther;
    @NonNull
    public final TextView recommendItemRecord;
    @NonNull
    public final TextView recommendItemTime;
    @NonNull
    public final TextView recommendItemPrice;
    @NonNull
    public final TextView recommendItemMatchInfo;
    @NonNull
    public final View recommendItemSeparator;
    @NonNull
    public final TextView recommendItemFollow;
    @NonNull
    public final RelativeLayout recommendItemExtraContainer;
    @NonNull
    public final RelativeLayout recommendItemUserContainer;
    @NonNull
    public final View recommendItemUserDivider;
    @NonNull
    public final TextView recommendItemHitRate;
    @NonNull
    public final TextView recommendItemDescription;
    @NonNull
    public final LinearLayout recommendListItemContainer;
    @NonNull
    public final ImageView recommendItemLevelIcon;
    @NonNull
    public final ImageView recommendItemResultIcon;

    @Bindable
    protected RecommendItemViewModel mItem;

    /**
     * Arguments are positional, and many share the type TextView, RelativeLayout or View. A
     * subclass call that swaps two of them still compiles but wires the wrong view to the field,
     * so keep the order matching the field list.
     */
    protected AbstractRecommendItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView recommendItemStatusLabel,
            TextView recommendItemStatus,
            CircleImageView recommendItemAvatar,
            RelativeLayout recommendItemHeader,
            TextView recommendItemReadCount,
            TextView recommendItemHeaderText,
            TextView recommendItemUserInfo,
            RelativeLayout recommendItemContent,
            LinearLayout recommendItemMatchAndOther,
            TextView recommendItemTitle,
            View recommendItemMatchDivider,
            TextView recommendItemPlayType,
            TextView recommendItemSubtitle,
            TextView recommendItemUserName,
            RelativeLayout recommendItemNameContainer,
            TextView recommendItemLotteryName,
            RelativeLayout recommendItemOther,
            TextView recommendItemRecord,
            TextView recommendItemTime,
            TextView recommendItemPrice,
            TextView recommendItemMatchInfo,
            View recommendItemSeparator,
            TextView recommendItemFollow,
            RelativeLayout recommendItemExtraContainer,
            RelativeLayout recommendItemUserContainer,
            View recommendItemUserDivider,
            TextView recommendItemHitRate,
            TextView recommendItemDescription,
            LinearLayout recommendListItemContainer,
            ImageView recommendItemLevelIcon,
            ImageView recommendItemResultIcon) {
        // super must run first, as Java requires. localFieldCount tells the base class how many
        // observable fields it tracks for this row.
        super(bindingComponent, root, localFieldCount);
        this.recommendItemStatusLabel = recommendItemStatusLabel;
        this.recommendItemStatus = recommendItemStatus;
        this.recommendItemAvatar = recommendItemAvatar;
        this.recommendItemHeader = recommendItemHeader;
        this.recommendItemReadCount = recommendItemReadCount;
        this.recommendItemHeaderText = recommendItemHeaderText;
        this.recommendItemUserInfo = recommendItemUserInfo;
        this.recommendItemContent = recommendItemContent;
        this.recommendItemMatchAndOther = recommendItemMatchAndOther;
        this.recommendItemTitle = recommendItemTitle;
        this.recommendItemMatchDivider = recommendItemMatchDivider;
        this.recommendItemPlayType = recommendItemPlayType;
        this.recommendItemSubtitle = recommendItemSubtitle;
        this.recommendItemUserName = recommendItemUserName;
        this.recommendItemNameContainer = recommendItemNameContainer;
        this.recommendItemLotteryName = recommendItemLotteryName;
        this.recommendItemOther = recommendItemOther;
        this.recommendItemRecord = recommendItemRecord;
        this.recommendItemTime = recommendItemTime;
        this.recommendItemPrice = recommendItemPrice;
        this.recommendItemMatchInfo = recommendItemMatchInfo;
        this.recommendItemSeparator = recommendItemSeparator;
        this.recommendItemFollow = recommendItemFollow;
        this.recommendItemExtraContainer = recommendItemExtraContainer;
        this.recommendItemUserContainer = recommendItemUserContainer;
        this.recommendItemUserDivider = recommendItemUserDivider;
        this.recommendItemHitRate = recommendItemHitRate;
        this.recommendItemDescription = recommendItemDescription;
        this.recommendListItemContainer = recommendListItemContainer;
        this.recommendItemLevelIcon = recommendItemLevelIcon;
        this.recommendItemResultIcon = recommendItemResultIcon;
    }

    public abstract void setItem(@Nullable RecommendItemViewModel item);

    /**
     * Returns mItem as it stands, with no copy, and null if nothing has been assigned yet.
     */
    @Nullable
    public RecommendItemViewModel getItem() {
        return mItem;
    }
}
