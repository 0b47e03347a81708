/*
 * Turns one RecommendRecordsItem into bindable properties for a recommendation list row: poster
 * identity, badge, status texts, match details, vote counts, voice styling and click handlers.
 * Each property is computed once in the constructor from the item, with missing parts of the item
 * mapped to empty strings, null, "0" counts or default icons. The three click listeners run
 * private handlers that check login state through UserSession. Each handler then either starts an
 * activity built by IntentBuilder or passes the item and its list index back to the Action2
 * callback supplied by the caller. The action handler reads allowTop when the click happens, so
 * that property must already be set by the constructor.
 */
package com.bratavik.lottery.recommend.viewmodels;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.ui.base.Page;
import com.bratavik.android.ui.binding.property.Property;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.utils.RichTextUtil;
import com.bratavik.android.ui.base.BaseViewModel;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;
import com.bratavik.lottery.recommend.utils.TagsUtils;

import rx.functions.Action2;

public class RecommendItemViewModel extends BaseViewModel {

    public final Property<Boolean> hasPoster;
    public final Property<Boolean> won;
    public final Property<Boolean> hasStatusText;
    public final Property<Boolean> allowTop;
    public final Property<Integer> badgeIcon;

    public final Property<String> posterAvatar;
    public final Property<String> posterName;
    public final Property<String> posterMasterLevel;

    public final Property<Spanned> lastTenStatusText;
    public final Property<Spanned> profitText;
    public final Property<Spanned> satisfactionText;

    public final Property<String> matchDateText;
    public final Property<String> matchName;
    public final Property<String> matchNum;
    public final Property<Spanned> titleText;
    public final Property<Boolean> hasTitleText;
    public final Property<Integer> textColor;
    public final Property<Spanned> versusText;
    public final Property<Spanned> analysisText;
    public final Property<Spanned> recommendText;
    public final Property<Spanned> viewText;
    public final Property<String> publishDateText;
    public final Property<String> favourableCount;
    public final Property<String> negativeCount;
    public final Property<Integer> wonIcon;

    public final Property<Drawable> audioBackground;
    public final Property<Integer> voiceTextColor;

    /**
     * Prefixes the analysis text with the voice length, e.g. 15 seconds and "abc" give "15''abc".
     */
    private static final String voiceDurationFormat = "%d''%s";
    /**
     * Labels the recommendation, e.g. "X" becomes "推荐 : X".
     */
    private static final String recommendTextFormat = "推荐 : %s";

    public final Property<View.OnClickListener> onPosterClick;
    public final Property<View.OnClickListener> onDetailClick;
    public final Property<View.OnClickListener> onActionClick;

    public final Property<View> tagContainer;

    public RecommendItemViewModel(Page activity, Integer tag, RecommendRecordsItem recommend, Integer index, Action2<RecommendRecordsItem, Integer> onClickDetailAction, Action2<Integer, Integer> onClickActionAction) {

        super(activity);

        // A null or non-positive duration counts as no voice; this flag picks the analysis prefix,
        // the audio background and the voice text color.
        boolean hasVoice = recommend.getVoiceSecond() != null && recommend.getVoiceSecond() > 0;

        hasPoster = Property.create(recommend.getPoster() != null);
        won = Property.create(recommend.getIsWon());
        // True when any one of the three status strings is non-empty, e.g. only a profit text set
        // is enough.
        hasStatusText = Property.create(!TextUtils.isEmpty(recommend.getSatificationText()) || !TextUtils.isEmpty(recommend.getLastTenStatusText()) || !TextUtils.isEmpty(recommend.getProfitText()));
        // A null allowTop is treated as false, so the action handler can read it without a null
        // check.
        allowTop = Property.create(recommend.getAllowTop() != null && recommend.getAllowTop());

        // Badges are checked in priority order core, limit-free, top, so an item that is both core
        // and top shows only the core badge; a null flag skips its branch.
        if (recommend.isCore()) {
            badgeIcon = Property.create(R.mipmap.recommend_list_item_core);
        } else if (recommend.getIsFreeLimit() != null && recommend.getIsFreeLimit()) {
            badgeIcon = Property.create(R.mipmap.recommend_limit_free_icon);
        } else if (recommend.isTop() != null && recommend.isTop()) {
            badgeIcon = Property.create(R.mipmap.recommend_list_item_set_top);
        } else {
            badgeIcon = Property.empty();
        }

        // Without a poster, the three poster fields become empty strings instead of failing on the
        // null poster.
        posterAvatar = Property.create(recommend.getPoster() == null ? "" : recommend.getPoster().getAvatar());
        posterName = Property.create(recommend.getPoster() == null ? "" : recommend.getPoster().getName());
        posterMasterLevel = Property.create(recommend.getPoster() == null ? "" : recommend.getPoster().getMasterLevel());

        lastTenStatusText = Property.create(RichTextUtil.fromHtml(recommend.getLastTenStatusText()));
        profitText = Property.create(RichTextUtil.fromHtml(recommend.getProfitText()));
        satisfactionText = Property.create(RichTextUtil.fromHtml(recommend.getSatificationText()));

        matchDateText = Property.create(recommend.getRecommendInfo() != null ? recommend.getRecommendInfo().getMatchDateText() : "");
        matchName = Property.create(recommend.getRecommendInfo() != null ? recommend.getRecommendInfo().getMatchName() : "");
        matchNum = Property.create(recommend.getRecommendInfo() != null ? recommend.getRecommendInfo().getMatchNum() : "");
        // Null when there is no recommend info; hasTitleText checks the raw title string, not the
        // rendered Spanned.
        titleText = Property.create(recommend.getRecommendInfo() != null ? RichTextUtil.fromHtml(recommend.getRecommendInfo().getTitleText()) : null);
        hasTitleText = Property.create(recommend.getRecommendInfo() != null && !TextUtils.isEmpty(recommend.getRecommendInfo().getTitleText()));
        textColor = Property.create(ContextCompat.getColor(activity.getActivity(), R.color.core_text_primary));
        versusText = Property.create(recommend.getRecommendInfo() != null ? RichTextUtil.fromHtml(recommend.getRecommendInfo().getVersusText()) : null);
        // With voice, the seconds are formatted in front of the analysis before HTML parsing;
        // without recommend info the whole value is null.
        analysisText = Property.create(recommend.getRecommendInfo() != null ? (hasVoice ? RichTextUtil.fromHtml(String.format(voiceDurationFormat, recommend.getVoiceSecond(), recommend.getRecommendInfo().getAnalysisText())) : RichTextUtil.fromHtml(recommend.getRecommendInfo().getAnalysisText())) : null);
        // A null recommend text stays null instead of rendering as "推荐 : null".
        recommendText = Property.create(recommend.getRecommendText() == null ? null : RichTextUtil.fromHtml(String.format(recommendTextFormat, recommend.getRecommendText())));
        viewText = Property.create(RichTextUtil.fromHtml(recommend.getViewText()));
        publishDateText = Property.create(recommend.getPublishDateText());
        // Null counts show as "0"; otherwise the number is turned into text as-is.
        favourableCount = Property.create(recommend.getFavourableCount() == null ? "0" : String.valueOf(recommend.getFavourableCount()));
        negativeCount = Property.create(recommend.getNegativeCount() == null ? "0" : String.valueOf(recommend.getNegativeCount()));
        // A null isWon picks the not-won icon, while the won property above keeps the raw value,
        // null included.
        wonIcon = Property.create((recommend.getIsWon() != null && recommend.getIsWon()) ? R.mipmap.recommend_ic_won : R.mipmap.recommend_ic_not_won);

        // The audio background is set only when there is voice; otherwise it is null and the voice
        // text uses the mask color.
        audioBackground = Property.create(hasVoice ? ContextCompat.getDrawable(activity.getActivity(), R.drawable.recommend_record_audio_bg) : null);
        voiceTextColor = Property.create(ContextCompat.getColor(activity.getActivity(), hasVoice ? R.color.core_text_remarkable3 : R.color.core_text_mask));

        // Each listener captures the constructor arguments, so index is the row position handed
        // back to the callbacks.
        onPosterClick = Property.create(view -> openPosterHome(recommend, activity, tag, view));
        onDetailClick = Property.create(view -> handleDetailClick(recommend, activity, onClickDetailAction, index, view));
        onActionClick = Property.create(view -> this.handleActionClick(activity, recommend, onClickActionAction, index, view));
        // The badge list is null when the poster is missing or has no badges; TagsUtils builds the
        // tag view from that list.
        tagContainer = Property.create(TagsUtils.getTagContainer(activity.getActivity(), (recommend == null || recommend.getPoster() == null || ItemList.isEmpty(recommend.getPoster().getBadges())) ? null : recommend.getPoster().getBadges().toList()));
    }

    private static void openPosterHome(RecommendRecordsItem recommend, Page activity, Integer tag, View view) {
        // The target user id comes from the poster, so a row without a poster ignores the click.
        if (recommend.getPoster() == null) {
            return;
        }
        activity.startActivity(IntentBuilder.of(LoginActivity.class).createUserIntent(tag, recommend.getPoster().getUserId()));
    }

    // Opens the detail page directly when a URL is present or the item is paid; otherwise asks for login or hands over to the callback.
    @SuppressWarnings("unchecked")
    private static void handleDetailClick(RecommendRecordsItem recommend, Page activity, Action2 onClickDetailAction, Integer index, View view) {
        // A non-empty detail URL opens the detail page even for logged-out users; the login check
        // comes before the null-info check, so a logged-out user with no info is sent to login.
        if (recommend.getRecommendInfo() != null && !TextUtils.isEmpty(recommend.getRecommendInfo().getDetailUrl())) {
            activity.startActivity(IntentBuilder.of(LoginActivity.class).createDetailIntent(recommend.getRecommendInfo().getId(), recommend.getRecommendInfo().getDetailUrl()));
        } else if (!UserSession.getInstance().isLoggedIn()) {
            activity.startActivity(IntentBuilder.of(LoginActivity.class).createLoginIntent());
        } else if (recommend.getRecommendInfo() == null) {
            return;
        } else if (recommend.getIsPaid() != null && recommend.getIsPaid()) {
            // A paid item opens the detail intent with the info id without calling the callback.
            activity.startActivity(IntentBuilder.of(LoginActivity.class).createDetailIntent(recommend.getRecommendInfo().getId(), recommend.getRecommendInfo().getDetailUrl()));
        } else {
            // Reached only when the user is logged in, the info exists, there is no URL and the
            // item is unpaid.
            onClickDetailAction.call(recommend, index);
        }
    }

    private void handleActionClick(Page activity, RecommendRecordsItem recommend, Action2<Integer, Integer> onClickActionAction, Integer index, View view) {
        // Login is checked first, so a logged-out user goes to login whatever the item holds.
        if (!UserSession.getInstance().isLoggedIn()) {
            activity.startActivity(IntentBuilder.of(LoginActivity.class).createLoginIntent());
        } else if (recommend == null || recommend.getRecommendInfo() == null) {
            return;
        } else if (this.allowTop.get()) {
            onClickActionAction.call(recommend.getRecommendInfo().getId(), index);
        }
    }

}
