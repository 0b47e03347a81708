package com.bratavik.lottery.recommend.viewmodels;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.ui.base.ActivityHost;
import com.bratavik.android.ui.binding.properties.ObjectProperty;
import com.bratavik.android.ui.binding.properties.ValueProperty;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.utils.RichTextUtil;
import com.bratavik.lottery.core.viewmodels.BaseViewModel;
import com.bratavik.lottery.recommend.RecommendResourceIds;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;
import com.bratavik.lottery.recommend.utils.TagsUtils;

import rx.functions.Action2;

/**
 * Binds one recommendation record to a list row. Every value is computed once here, so a changed
 * record needs a new instance.
 */
public class RecommendItemViewModel extends BaseViewModel {

    public final ValueProperty<Boolean> hasPoster;
    public final ValueProperty<Boolean> won;
    public final ValueProperty<Boolean> hasStatusText;
    public final ValueProperty<Boolean> allowTop;
    public final ValueProperty<Integer> badgeIcon;

    public final ValueProperty<String> posterAvatar;
    public final ValueProperty<String> posterName;
    public final ValueProperty<String> posterMasterLevel;

    public final ValueProperty<Spanned> lastTenStatusText;
    public final ValueProperty<Spanned> profitText;
    public final ValueProperty<Spanned> satisfactionText;

    public final ValueProperty<String> matchDateText;
    public final ValueProperty<String> matchName;
    public final ValueProperty<String> matchNum;
    public final ValueProperty<Spanned> titleText;
    public final ValueProperty<Boolean> hasTitleText;
    public final ValueProperty<Integer> textColor;
    public final ValueProperty<Spanned> versusText;
    public final ValueProperty<Spanned> analysisText;
    public final ValueProperty<Spanned> recommendText;
    public final ValueProperty<Spanned> viewText;
    public final ValueProperty<String> publishDateText;
    public final ValueProperty<String> favourableCount;
    public final ValueProperty<String> negativeCount;
    public final ValueProperty<Integer> wonIcon;

    public final ValueProperty<Drawable> audioBackground;
    public final ValueProperty<Integer> voiceTextColor;

    private static final String voiceDurationFormat = "%d''%s";
    private static final String recommendTextFormat = "推荐 : %s";

    public final ObjectProperty<View.OnClickListener> onPosterClick;
    public final ObjectProperty<View.OnClickListener> onDetailClick;
    public final ObjectProperty<View.OnClickListener> onActionClick;

    public final ObjectProperty<View> tagContainer;

    public RecommendItemViewModel(ActivityHost activity, Integer tag, RecommendRecordsItem recommend, Integer index, Action2<RecommendRecordsItem, Integer> onClickDetailAction, Action2<Integer, Integer> onClickActionAction) {

        super(activity);

        // A voice clip counts only when its length is non-null and above zero. This one flag
        // drives the analysis prefix, the audio background and the voice text colour.
        boolean hasVoice = recommend.getVoiceSecond() != null && recommend.getVoiceSecond() > 0;

        hasPoster = ValueProperty.create(recommend.getPoster() != null);
        // Keeps the raw flag, which may be null. wonIcon below instead treats null as not won.
        won = ValueProperty.create(recommend.getIsWon());
        hasStatusText = ValueProperty.create(!TextUtils.isEmpty(recommend.getSatificationText()) || !TextUtils.isEmpty(recommend.getLastTenStatusText()) || !TextUtils.isEmpty(recommend.getProfitText()));
        allowTop = ValueProperty.create(recommend.getAllowTop() != null && recommend.getAllowTop());

        // Only one badge is shown, in priority order: core, then limited free, then top. An item
        // that is both core and top gets the core badge.
        if (recommend.isCore()) {
            badgeIcon = ValueProperty.create(RecommendResourceIds.icon.recommend_list_item_core);
        } else if (recommend.getIsFreeLimit() != null && recommend.getIsFreeLimit()) {
            badgeIcon = ValueProperty.create(RecommendResourceIds.icon.recommend_limit_free_icon);
        } else if (recommend.isTop() != null && recommend.isTop()) {
            badgeIcon = ValueProperty.create(RecommendResourceIds.icon.recommend_list_item_set_top);
        } else {
            badgeIcon = ValueProperty.empty();
        }

        // With no poster, the avatar, name and level fall back to empty strings rather than null.
        posterAvatar = ValueProperty.create(recommend.getPoster() == null ? "" : recommend.getPoster().getAvatar());
        posterName = ValueProperty.create(recommend.getPoster() == null ? "" : recommend.getPoster().getName());
        posterMasterLevel = ValueProperty.create(recommend.getPoster() == null ? "" : recommend.getPoster().getMasterLevel());

        lastTenStatusText = ValueProperty.create(RichTextUtil.fromHtml(recommend.getLastTenStatusText()));
        profitText = ValueProperty.create(RichTextUtil.fromHtml(recommend.getProfitText()));
        satisfactionText = ValueProperty.create(RichTextUtil.fromHtml(recommend.getSatificationText()));

        matchDateText = ValueProperty.create(recommend.getRecommendInfo() != null ? recommend.getRecommendInfo().getMatchDateText() : "");
        matchName = ValueProperty.create(recommend.getRecommendInfo() != null ? recommend.getRecommendInfo().getMatchName() : "");
        matchNum = ValueProperty.create(recommend.getRecommendInfo() != null ? recommend.getRecommendInfo().getMatchNum() : "");
        // Without recommend info the title is null. hasTitleText checks the raw title text, so an
        // empty title also hides it.
        titleText = ValueProperty.create(recommend.getRecommendInfo() != null ? RichTextUtil.fromHtml(recommend.getRecommendInfo().getTitleText()) : null);
        hasTitleText = ValueProperty.create(recommend.getRecommendInfo() != null && !TextUtils.isEmpty(recommend.getRecommendInfo().getTitleText()));
        textColor = ValueProperty.create(ContextCompat.getColor(activity.getActivity(), RecommendResourceIds.color.core_text_primary));
        versusText = ValueProperty.create(recommend.getRecommendInfo() != null ? RichTextUtil.fromHtml(recommend.getRecommendInfo().getVersusText()) : null);
        // With voice, the duration in seconds is prefixed to the analysis text. For example, 30
        // seconds and "分析" gives "30''分析".
        analysisText = ValueProperty.create(recommend.getRecommendInfo() != null ? (hasVoice ? RichTextUtil.fromHtml(String.format(voiceDurationFormat, recommend.getVoiceSecond(), recommend.getRecommendInfo().getAnalysisText())) : RichTextUtil.fromHtml(recommend.getRecommendInfo().getAnalysisText())) : null);
        recommendText = ValueProperty.create(RichTextUtil.fromHtml(String.format(recommendTextFormat, recommend.getRecommendText())));
        viewText = ValueProperty.create(RichTextUtil.fromHtml(recommend.getViewText()));
        publishDateText = ValueProperty.create(recommend.getPublishDateText());
        favourableCount = ValueProperty.create(String.valueOf(recommend.getFavourableCount()));
        negativeCount = ValueProperty.create(String.valueOf(recommend.getNegativeCount()));
        wonIcon = ValueProperty.create((recommend.getIsWon() != null && recommend.getIsWon()) ? RecommendResourceIds.icon.recommend_ic_won : RecommendResourceIds.icon.recommend_ic_not_won);

        audioBackground = ValueProperty.create(hasVoice ? ContextCompat.getDrawable(activity.getActivity(), RecommendResourceIds.drawable.recommend_record_audio_bg) : null);
        // Uses a remarkable colour when there is voice and a mask colour when there is none.
        voiceTextColor = ValueProperty.create(ContextCompat.getColor(activity.getActivity(), hasVoice ? RecommendResourceIds.color.core_text_remarkable3 : RecommendResourceIds.color.core_text_mask));

        // The handlers capture the constructor arguments, so a click acts on the record and index
        // this row was built with.
        onPosterClick = ObjectProperty.create(view -> openPosterHome(recommend, activity, tag, view));
        onDetailClick = ObjectProperty.create(view -> handleDetailClick(recommend, activity, onClickDetailAction, index, view));
        // This handler is an instance method because it reads allowTop from this view model.
        onActionClick = ObjectProperty.create(view -> this.handleActionClick(activity, recommend, onClickActionAction, index, view));
        // Passes null instead of a list when there is no poster or no badges.
        tagContainer = ObjectProperty.create(TagsUtils.getTagContainer(activity.getActivity(), (recommend == null || recommend.getPoster() == null || ItemList.isEmpty(recommend.getPoster().getBadges())) ? null : recommend.getPoster().getBadges().toList()));
    }

    /**
     * Does nothing when the record has no poster. Otherwise tag is forwarded unchanged to the user
     * home intent.
     */
    private static void openPosterHome(RecommendRecordsItem recommend, ActivityHost activity, Integer tag, View view) {
        if (recommend.getPoster() == null) {
            return;
        }
        activity.startActivity(IntentBuilder.of(LoginActivity.class).createUserIntent(tag, recommend.getPoster().getUserId()));
    }

    // Opens the detail page directly when a URL is present or the item is paid; otherwise asks for login or hands over to the callback.
    @SuppressWarnings("unchecked")
    private static void handleDetailClick(RecommendRecordsItem recommend, ActivityHost activity, Action2 onClickDetailAction, Integer index, View view) {
        // The URL check runs before the login check, so an item with a detail URL opens even for a
        // logged-out user.
        if (recommend.getRecommendInfo() != null && !TextUtils.isEmpty(recommend.getRecommendInfo().getDetailUrl())) {
            activity.startActivity(IntentBuilder.of(LoginActivity.class).createDetailIntent(recommend.getRecommendInfo().getId(), recommend.getRecommendInfo().getDetailUrl()));
        } else if (!UserSession.getInstance().isLoggedIn()) {
            activity.startActivity(IntentBuilder.of(LoginActivity.class).createLoginIntent());
        } else if (recommend.getRecommendInfo() == null) {
            // A logged-in user clicking an item without recommend info gets no response.
            return;
        } else if (recommend.getIsPaid() != null && recommend.getIsPaid()) {
            // To reach this branch the detail URL must be null or empty, so the intent carries it
            // that way.
            activity.startActivity(IntentBuilder.of(LoginActivity.class).createDetailIntent(recommend.getRecommendInfo().getId(), recommend.getRecommendInfo().getDetailUrl()));
        } else {
            // An item that is neither paid nor linked is handed to the caller with its list index.
            onClickDetailAction.call(recommend, index);
        }
    }

    /**
     * Login is checked first. After that, the callback fires only when recommend info exists and
     * allowTop is set, and it receives the recommendation id rather than the record.
     */
    private void handleActionClick(ActivityHost activity, RecommendRecordsItem recommend, Action2<Integer, Integer> onClickActionAction, Integer index, View view) {
        if (!UserSession.getInstance().isLoggedIn()) {
            activity.startActivity(IntentBuilder.of(LoginActivity.class).createLoginIntent());
        } else if (recommend == null || recommend.getRecommendInfo() == null) {
            return;
        } else if (this.allowTop.get()) {
            onClickActionAction.call(recommend.getRecommendInfo().getId(), index);
        }
    }

}
