package com.bratavik.lottery.core.helpers;

import android.app.Activity;
import android.content.Intent;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.lottery.core.navigation.LoginActivity;

import java.util.Map;

/**
 * Opens the in-app screen that a route map from the server (ads, entrances, launch links) names.
 * The map's "page" names the screen; its other entries are the screen's arguments:
 * <ul>
 * <li>"main" — the main screen</li>
 * <li>"web" — "url", optional "title"</li>
 * <li>"betting" — "lotteryType", optional "playType", "bettingCategory"</li>
 * <li>"lotteryInfo" — "lotteryType"</li>
 * <li>"lotteryResult" — optional "lotteryType"</li>
 * <li>"recommend" — the recommendation entry</li>
 * <li>"recommendDetail" — "recommendId", optional "url"</li>
 * <li>"userHome" — "userId"</li>
 * <li>"ranking" — "sportsType", "rankingType"</li>
 * <li>"setting" — the setting screen</li>
 * </ul>
 */
public class Router {
    public static final String PAGE = "page";

    /** Starts the screen of the route; an unknown or empty route opens nothing. */
    public static void navigate(Activity activity, Map<String, Object> route) {
        Intent intent = createIntent(route);
        if (activity != null && intent != null) {
            activity.startActivity(intent);
        }
    }

    /** The intent of the route's screen; null when the route names no screen of this app. */
    public static Intent createIntent(Map<String, Object> route) {
        if (route == null || !(route.get(PAGE) instanceof String)) {
            return null;
        }
        LoginActivity router = IntentBuilder.of(LoginActivity.class);
        switch ((String) route.get(PAGE)) {
            case "main":
                return router.createMainIntent();
            case "web":
                return router.createWebIntent(string(route, "title"), string(route, "url"));
            case "betting":
                return router.createBettingIntent(integer(route, "lotteryType"), integer(route, "playType"),
                        integer(route, "bettingCategory"));
            case "lotteryInfo":
                return router.createLotteryInfoIntent(integer(route, "lotteryType"), 0);
            case "lotteryResult":
                return router.createLotteryResultIntent(integer(route, "lotteryType"));
            case "recommend":
                return router.createRecommendIntent();
            case "recommendDetail":
                return router.createDetailIntent(integer(route, "recommendId"), string(route, "url"));
            case "userHome":
                return router.createUserIntent(null, integer(route, "userId"));
            case "ranking":
                return router.rankingIntent(integer(route, "sportsType"), integer(route, "rankingType"));
            case "setting":
                return router.createSettingIntent();
            default:
                return null;
        }
    }

    private static String string(Map<String, Object> route, String key) {
        Object value = route.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private static Integer integer(Map<String, Object> route, String key) {
        Object value = route.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.valueOf((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
