package com.bratavik.lottery.main.router;

import android.content.Intent;

import java.util.Locale;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.betting.views.BaseBettingFragment;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.lottery.core.router.IntentRouter;
import com.bratavik.lottery.core.views.WebFragment;
import com.bratavik.lottery.main.views.MainTabActivity;
import com.bratavik.lottery.member.R;
import com.bratavik.lottery.member.views.ArticleFragment;
import com.bratavik.lottery.member.views.MemberInfoFragment;
import com.bratavik.lottery.recommend.views.AuthenticationFragment;
import com.bratavik.lottery.recommend.views.MatchRecommendActivity;
import com.bratavik.lottery.recommend.views.RankingMainFragment;
import com.bratavik.lottery.recommend.views.UserMainFragment;
import com.bratavik.lottery.recommend.views.userhome.MineMainFragment;
import com.bratavik.lottery.recommend.views.userhome.UserRecommendFragment;
import com.bratavik.lottery.recommend.views.SearchExpertFragment;
import com.bratavik.lottery.recommend.views.BaseRecommendDetailFragment;
import com.bratavik.lottery.recommend.views.RecommendContentDetailFragment;
import com.bratavik.lottery.recommend.views.RecommendMatchListMainFragment;

/**
 * Opens the screens of the main module; the app's own router (IntentFactory) maps the rest. A
 * method whose screen is not in this build returns null.
 */
public class MainIntentRouter extends IntentRouter {

    /** Betting analysis page of the app's server. */
    private static final String ANALYSIS_PAGE = "/pages/analysis.html";
    /** Information page of a lottery type (and its tab) on the app's server. */
    private static final String LOTTERY_INFO_PAGE = "/pages/lottery-info.html?lotteryType=%d&type=%d";

    /** The tabbed main screen. */
    @Override
    public Intent createMainIntent() {
        return createActivityIntent(MainTabActivity.class);
    }

    @Override
    public Intent createWebIntent(String title, String url) {
        return SingleFragmentActivity.createIntent(title, WebFragment.class, WebFragment.buildArguments(url));
    }

    @Override
    public Intent createStaticPageIntent(String title, String url) {
        return createWebIntent(title, url);
    }

    /** The betting screen of the lottery, opened with the play category; null for an unknown lottery. */
    @Override
    public Intent createBettingIntent(int lotteryId, Integer playType, Integer bettingCategory) {
        LotteryType lotteryType = LotteryType.getLotteryType(lotteryId);
        Class<? extends BaseBettingFragment> screen = lotteryType == null ? null
                : BaseBettingFragment.getScreenClass(lotteryType);
        return screen == null ? null : SingleFragmentActivity.createIntent(lotteryType.getName(), screen,
                BaseBettingFragment.createArguments(lotteryType, bettingCategory));
    }

    @Override
    public Intent createAnalysisIntent(String title) {
        return createWebIntent(title, ANALYSIS_PAGE);
    }

    @Override
    public Intent createLotteryInfoIntent(int lotteryId, int type) {
        LotteryType lotteryType = LotteryType.getLotteryType(lotteryId);
        return createWebIntent(lotteryType == null ? null : lotteryType.getName(),
                String.format(Locale.US, LOTTERY_INFO_PAGE, lotteryId, type));
    }

    @Override
    public Intent lotteryIntent(LotteryType lotteryType) {
        return lotteryType == null ? null : createLotteryInfoIntent(lotteryType.getId(), 0);
    }

    /**
     * With a tab, the match's recommendation list; without one, the match's page on the app's
     * server (the answers give its address).
     */
    @Override
    public Intent matchDetail(SportType sportType, Integer scheduleId, String matchInfoUrl, Integer tab) {
        if (tab != null && sportType != null && scheduleId != null) {
            return MatchRecommendActivity.createIntent(getContext(), sportType.getName(), sportType.getId(), scheduleId);
        }
        return createWebIntent(sportType == null ? null : sportType.getName(), matchInfoUrl);
    }

    /** A user's home; from is the sport to show first (null: football). Its layout has its own header. */
    @Override
    public Intent createUserIntent(Integer from, int userId) {
        return AppConfig.isApp()
                ? SingleFragmentActivity.createIntentWithOptions(null, false, false, false, UserRecommendFragment.class,
                UserRecommendFragment.buildArguments(from, userId))
                : SingleFragmentActivity.createIntentWithOptions(null, false, false, false, UserMainFragment.class,
                UserMainFragment.createArguments(from, userId));
    }

    /** The detail shows the recommendation's own page (LotteryUrls.Recommend.DETAIL_FORMAT). */
    @Override
    public Intent createDetailIntent(int recommendId, String detailUrl) {
        return SingleFragmentActivity.createIntent(getResourceString(R.string.recommend_detail_title),
                RecommendContentDetailFragment.class, BaseRecommendDetailFragment.newArguments(recommendId));
    }

    /** Publishing starts by picking a match (football and basketball pages, the sport's first). */
    @Override
    public Intent recommendPublish(int sportsType) {
        return SingleFragmentActivity.createIntent(getResourceString(R.string.recommend_content_title),
                RecommendMatchListMainFragment.class, RecommendMatchListMainFragment.newArguments(sportsType));
    }

    /** The signed-in user's recommendations (published, bought, followed). Its layout has its own header. */
    @Override
    public Intent recommendHistory(int sportsType, Integer userId) {
        return SingleFragmentActivity.createIntentWithOptions(null, false, false, false, MineMainFragment.class,
                MineMainFragment.createArguments(sportsType, null));
    }

    @Override
    public Intent recordIntent(Integer sortType) {
        return null;
    }

    /** The ranking screen: weekly and monthly pages for hit and profit, one page for the others. */
    @Override
    public Intent rankingIntent(int sportsType, int rankingType) {
        RecommendRankingType type = RecommendRankingType.getRecommendRankingType(rankingType);
        int title = type == null ? 0 : RANKING_TITLES[type.ordinal()];
        return title == 0 ? null : SingleFragmentActivity.createIntent(getResourceString(title),
                RankingMainFragment.class, RankingMainFragment.newArguments(sportsType, rankingType));
    }

    /** Titles of the rankings, in RecommendRankingType order. */
    private static final int[] RANKING_TITLES = {R.string.recommend_ranking_hit, R.string.recommend_ranking_profit,
            R.string.recommend_ranking_red, R.string.recommend_ranking_gravity, R.string.recommend_ranking_wind,
            R.string.recommend_ranking_hit, R.string.recommend_ranking_profit};

    /** Expert search. */
    @Override
    public Intent searchIntent() {
        return SingleFragmentActivity.createIntent(getResourceString(
                com.bratavik.lottery.recommend.R.string.recommend_search), SearchExpertFragment.class, null);
    }
    @Override
    public Intent createHomeIntent(Integer defaultLotteryType) {
        return null;
    }

    @Override
    public Intent createIndexIntent(Integer tabIndex, Integer defaultLotteryType) {
        return null;
    }

    @Override
    public Intent createTabIntent(int tabIndex, Integer lotteryType, Integer subId) {
        return null;
    }

    @Override
    public Intent createLiveIntent(LotteryType lotteryType, Integer subId) {
        return null;
    }

    @Override
    public Intent createSettingIntent() {
        return null;
    }

    @Override
    public Intent createRecommendIntent() {
        return null;
    }

    /** Sign-in is an outside service with no screen in this app. */
    @Override
    public Intent createLoginIntent() {
        return null;
    }

    @Override
    public Intent createRegisterIntent() {
        return null;
    }

    /** The member info layout has its own header with a back button. */
    @Override
    public Intent createMemberInfoIntent() {
        return SingleFragmentActivity.createIntentWithOptions(getResourceString(R.string.member_info_title),
                false, false, false, MemberInfoFragment.class, null);
    }

    @Override
    public Intent createArticleIntent() {
        return SingleFragmentActivity.createIntent(getResourceString(R.string.member_article), ArticleFragment.class, null);
    }

    /** Expert authentication (recommend's AuthenticationFragment). */
    @Override
    public Intent createAuthenticationIntent() {
        return SingleFragmentActivity.createIntent(getResourceString(
                com.bratavik.lottery.recommend.R.string.recommend_authentication), AuthenticationFragment.class, null);
    }

    @Override
    public Intent createLotteryResultIntent(Integer lotteryType) {
        return null;
    }

    @Override
    public Intent createCustomIntent(int extra) {
        return null;
    }
}
