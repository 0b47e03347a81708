/*
 * Builds the bindable display state for one ranking row from a RecommendRankingInfo and the
 * ranking type. The status line is assembled as a string and then parsed from HTML: the last-ten
 * text, a full-width space, the word text chosen by type, then a colon and the numeric text. For
 * HOT rankings the primary word text is also exposed separately as hotWordText. Values are fixed
 * in the constructor and exposed as public Property fields. Clicks either open the poster through
 * a user intent or run the supplied action.
 */
package com.bratavik.lottery.recommend.viewmodels;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.ui.base.BaseViewModel;
import com.bratavik.android.ui.base.Page;
import com.bratavik.android.ui.binding.property.Property;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.utils.RichTextUtil;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.models.RecommendRankingInfo;

import rx.functions.Action0;

public class RecommendRankingViewModel extends BaseViewModel {

    public final Property<Spanned> statusText;
    public final Property<String> posterName;
    public final Property<String> recommendCounts;
    public final Property<String> avatar;
    public final Property<String> rankingId;
    public final Property<Spanned> hotWordText;
    public final Property<Boolean> followVisible;
    public final Property<Integer> followIcon;
    public final Property<Boolean> recommendCountsVisible;
    public final Property<View.OnClickListener> posterClickListener;
    public final Property<View.OnClickListener> actionClickListener;

    /**
     * Kept as a field so openPoster can pass it as the source value of the user intent.
     */
    private int position;
    public RecommendRankingViewModel(Page page,
                                     int position,
                                     RecommendRankingInfo data,
                                     RecommendRankingType type,
                                     Action0 action) {
        super(page);
        this.position = position;
        String result = "";

        if(!TextUtils.isEmpty(data.getLastTenStatusText())){
            result = data.getLastTenStatusText() + "　";
        }

        if(!RecommendRankingType.HOT.equals(type)){
            if(!TextUtils.isEmpty(data.getWordText())){
                result += data.getWordText();
            }
        }else{
            if(!TextUtils.isEmpty(data.getWordText2())){
                result += data.getWordText2();
            }
        }

        if(!TextUtils.isEmpty(data.getNumericText())){
            result += ":" + data.getNumericText();
        }
        statusText = Property.create(RichTextUtil.fromHtml(result));
        posterName = Property.create(data.getPoster() == null ? null: data.getPoster().getName());
        // Unlike recommendCountsVisible, the text itself is null when the count is null or not
        // positive, so a count of 0 gives null.
        recommendCounts = Property.create(data.getRecommendCounts() != null && data.getRecommendCounts() > 0 ? String.valueOf(data.getRecommendCounts()) : null);
        avatar = Property.create(data.getPoster() == null ? null: data.getPoster().getAvatar());
        rankingId = Property.create(String.valueOf(data.getId()));
        hotWordText = Property.create(RecommendRankingType.HOT.equals(type) ? RichTextUtil.fromHtml(data.getWordText()) : null);
        // Hidden only when a user is logged in and that user's id equals the poster's id, so the
        // button is absent on the current user's own row. A missing user or poster keeps it
        // visible.
        followVisible = Property.create((UserSession.getInstance().getUser() == null || data == null || data.getPoster() == null || (UserSession.getInstance().getUser().getUserId() != data.getPoster().getUserId())));
        // The follow icon shows unless isConcern is true: null means not followed.
        followIcon = Property.create(data.isConcern() == null || !data.isConcern() ? R.mipmap.recommend_app_icon_follow : R.mipmap.recommend_app_icon_unfollow);
        recommendCountsVisible = Property.create(data.getRecommendCounts() != null && data.getRecommendCounts() > 0);
        posterClickListener = Property.create(view -> openPoster(data, page, view));
        // The clicked view is ignored; the supplied action is called with no arguments.
        actionClickListener = Property.create(view -> invokeAction(action, view));
    }


    private void openPoster(RecommendRankingInfo data,  Page page, View view) {
        if(data == null || data.getPoster() == null) return;
        page.startActivity(IntentBuilder.of(LoginActivity.class)
                .createUserIntent(position,  data.getPoster().getUserId()));
    }

    private static void invokeAction(Action0 action, View view) {
        action.call();
    }
}
