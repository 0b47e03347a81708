/*
 * Turns one FollowExpertInfo into bindable properties, all computed once in the constructor from
 * the item's values at that moment. Following is not done here: the follow button hands the item
 * to the caller's action, so the owner of the list decides what a follow or unfollow does and how
 * the row is refreshed.
 */
package com.bratavik.lottery.recommend.viewmodels;

import android.app.Activity;
import android.text.Spanned;
import android.view.View;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.ui.base.BaseViewModel;
import com.bratavik.android.ui.base.Page;
import com.bratavik.android.ui.binding.property.Property;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.utils.RichTextUtil;
import com.bratavik.lottery.recommend.models.FollowExpertInfo;

import rx.functions.Action1;

/**
 * One followed expert's row: his avatar, name, last-ten status and recommendations on sale; the
 * avatar opens his home, the button follows or unfollows him through the list's action.
 */
public class FollowExpertViewModel extends BaseViewModel {

    public final Property<String> avatar;
    public final Property<String> posterName;
    public final Property<Spanned> lastTenStatus;
    public final Property<String> recommendCounts;
    public final Property<String> concernText;
    public final Property<View.OnClickListener> posterClickListener;
    public final Property<View.OnClickListener> followClickListener;

    public FollowExpertViewModel(Page page, FollowExpertInfo item, Activity activity, Action1<FollowExpertInfo> onFollowClick) {
        super(page);
        // A missing poster leaves avatar and name null instead of throwing.
        avatar = Property.create(item.getPoster() == null ? null : item.getPoster().getAvatar());
        posterName = Property.create(item.getPoster() == null ? null : item.getPoster().getName());
        lastTenStatus = Property.create(RichTextUtil.fromHtml(item.getLastTenStatusText()));
        // A null, zero or negative count gives null, so no count text is shown; a count of 3 gives
        // "在售3场".
        recommendCounts = Property.create(item.getRecommendCounts() == null || item.getRecommendCounts() <= 0
                ? null : String.format("在售%d场", item.getRecommendCounts()));
        // isConcern may be null; Boolean.TRUE.equals treats null as not followed, so the button
        // offers "+ 关注" instead of throwing on unboxing.
        concernText = Property.create(Boolean.TRUE.equals(item.isConcern()) ? "取消关注" : "+ 关注");
        posterClickListener = Property.create(view -> {
            // The poster is checked again when clicked; with no poster the click does nothing.
            if (item.getPoster() != null) {
                activity.startActivity(IntentBuilder.of(LoginActivity.class).createUserIntent(null, item.getPoster().getUserId()));
            }
        });
        // The whole item is passed to the caller's action; this view model never changes isConcern
        // or concernText itself.
        followClickListener = Property.create(view -> onFollowClick.call(item));
    }
}
