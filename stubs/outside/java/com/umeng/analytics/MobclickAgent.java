/*
 * Stand-in for the Umeng analytics SDK (outside code, not served by any registry). Only the members
 * the app calls; it keeps the configuration and counts resumed pages locally and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static UMAnalyticsConfig config;
    private static boolean debugMode;
    private static int resumed;

    public static void startWithConfigure(UMAnalyticsConfig configure) {
        config = configure;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void onResume(Context context) {
        resumed++;
        if (debugMode) {
            Log.d("MobclickAgent", "resume " + context.getClass().getSimpleName());
        }
    }

    public static void onPause(Context context) {
        resumed = Math.max(0, resumed - 1);
    }

    public static void onPageStart(String page) {
        if (debugMode) {
            Log.d("MobclickAgent", "page start " + page);
        }
    }

    public static void onPageEnd(String page) {
        if (debugMode) {
            Log.d("MobclickAgent", "page end " + page);
        }
    }

    /** The configuration given to startWithConfigure, or null. */
    public static UMAnalyticsConfig getConfig() {
        return config;
    }

    /** Analytics start-up settings: app key and channel. */
    public static class UMAnalyticsConfig {
        public final Context context;
        public final String appKey;
        public final String channelId;

        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
            this.context = context;
            this.appKey = appKey;
            this.channelId = channelId;
        }
    }
}
