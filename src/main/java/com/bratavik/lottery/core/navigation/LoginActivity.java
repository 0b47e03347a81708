package com.bratavik.lottery.core.navigation;

import android.content.Intent;

import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.defines.SportType;

/**
 * The app's router: the service registered and looked up as "LoginActivity". Each method returns
 * the intent that opens one screen, or null when this app has no such screen.
 */
public interface LoginActivity {

    /** The main screen shown after the splash screen. */
    Intent createMainIntent();

    Intent createHomeIntent(Integer defaultLotteryType);

    Intent createIndexIntent(Integer tabIndex, Integer defaultLotteryType);

    Intent createTabIntent(int tabIndex, Integer lotteryType, Integer subId);

    Intent createLiveIntent(LotteryType lotteryType, Integer subId);

    Intent createSettingIntent();

    Intent createRecommendIntent();

    /** The sign-in screen; sign-in is an outside service with no screen here, so null. */
    Intent createLoginIntent();

    Intent createRegisterIntent();

    /** The signed-in user's member info. */
    Intent createMemberInfoIntent();

    /** The article pages. */
    Intent createArticleIntent();

    /** Expert authentication. */
    Intent createAuthenticationIntent();

    Intent createLotteryResultIntent(Integer lotteryType);

    Intent createCustomIntent(int extra);

    /** Betting screen of a lottery type; null when there is none. */
    Intent createBettingIntent(int lotteryId, Integer playType, Integer bettingCategory);

    /** A web page under a title. */
    Intent createWebIntent(String title, String url);

    /** A static page (declaration, rules) under a title. */
    Intent createStaticPageIntent(String title, String url);

    /** Betting analysis page. */
    Intent createAnalysisIntent(String title);

    /** Information / probability page of a lottery type. */
    Intent createLotteryInfoIntent(int lotteryId, int type);

    /** Information page of the lottery type shown on the betting main screen. */
    Intent lotteryIntent(LotteryType lotteryType);

    /** Detail of a match; tab selects the detail page's tab (null = default). */
    Intent matchDetail(SportType sportType, Integer scheduleId, String matchInfoUrl, Integer tab);

    default Intent matchDetail(SportType sportType, Integer scheduleId, String matchInfoUrl) {
        return matchDetail(sportType, scheduleId, matchInfoUrl, null);
    }

    /** Home page of a user. */
    Intent createUserIntent(Integer from, int userId);

    /** Detail of a recommendation; detailUrl may be empty. */
    Intent createDetailIntent(int recommendId, String detailUrl);

    /** Publishing a recommendation (expert centre) for a sport. */
    Intent recommendPublish(int sportsType);

    /** The user's recommendation history for a sport. */
    Intent recommendHistory(int sportsType, Integer userId);

    /** The record page sorted by a sort type. */
    Intent recordIntent(Integer sortType);

    /** A ranking list of a sport. */
    Intent rankingIntent(int sportsType, int rankingType);

    /** Expert search. */
    Intent searchIntent();
}
