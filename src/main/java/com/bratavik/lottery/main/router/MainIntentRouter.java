package com.bratavik.lottery.main.router;

import android.content.Intent;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.lottery.core.router.IntentRouter;
import com.bratavik.lottery.core.views.WebFragment;
import com.bratavik.lottery.member.R;
import com.bratavik.lottery.member.views.ArticleFragment;
import com.bratavik.lottery.member.views.MemberInfoFragment;
import com.bratavik.lottery.recommend.views.BaseRecommendDetailFragment;
import com.bratavik.lottery.recommend.views.RecommendContentDetailFragment;
import com.bratavik.lottery.recommend.views.RecommendMatchListFragment2;

/**
 * Opens the screens of the main module; the app's own router (IntentFactory) maps the rest. A
 * method whose screen is not in this build returns null.
 */
public class MainIntentRouter extends IntentRouter {

    @Override
    public Intent createMainIntent() {
        return createHomeIntent(null);
    }

    @Override
    public Intent createWebIntent(String title, String url) {
        return SingleFragmentActivity.createIntent(title, WebFragment.class, WebFragment.buildArguments(url));
    }

    @Override
    public Intent createStaticPageIntent(String title, String url) {
        return createWebIntent(title, url);
    }

    @Override
    public Intent createBettingIntent(int lotteryId, Integer playType, Integer bettingCategory) {
        return null;
    }

    @Override
    public Intent createAnalysisIntent(String title) {
        return null;
    }

    @Override
    public Intent createLotteryInfoIntent(int lotteryId, int type) {
        return null;
    }

    @Override
    public Intent lotteryIntent(LotteryType lotteryType) {
        return lotteryType == null ? null : createLotteryInfoIntent(lotteryType.getId(), 0);
    }

    @Override
    public Intent matchDetail(SportType sportType, Integer scheduleId, String matchInfoUrl, Integer tab) {
        return null;
    }

    @Override
    public Intent createUserIntent(Integer from, int userId) {
        return null;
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
                RecommendMatchListFragment2.class, RecommendMatchListFragment2.newArguments(sportsType));
    }

    @Override
    public Intent recommendHistory(int sportsType, Integer userId) {
        return null;
    }

    @Override
    public Intent recordIntent(Integer sortType) {
        return null;
    }

    @Override
    public Intent rankingIntent(int sportsType, int rankingType) {
        return null;
    }

    @Override
    public Intent searchIntent() {
        return null;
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

    /** The authentication screen (recommend's AuthenticationFragment) is not in this build yet. */
    @Override
    public Intent createAuthenticationIntent() {
        return null;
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
