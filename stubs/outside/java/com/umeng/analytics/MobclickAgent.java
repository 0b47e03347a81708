/*
 * Stand-in for the Umeng analytics SDK (outside code, not served by any registry). Only the members
 * the app calls; it sends nothing (with debug mode on, it logs the pages).
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static boolean debugMode;

    public static void startWithConfigure(UMAnalyticsConfig configure) {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void onResume(Context context) {
        if (debugMode) {
            Log.d("MobclickAgent", "resume " + context.getClass().getSimpleName());
        }
    }

    public static void onPause(Context context) {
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
