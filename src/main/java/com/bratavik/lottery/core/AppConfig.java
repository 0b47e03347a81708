package com.bratavik.lottery.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bratavik.lottery.core.models.VersionInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import rx.Observable;

/**
 * The app's runtime settings: its context, name, icon, version and channel (given at start by the
 * application through init), the flags of this build, and review mode, which the server's config
 * decides.
 */
public final class AppConfig {

    /** The manifest meta-data that names the install channel. */
    private static final String CHANNEL_META_DATA = "UMENG_CHANNEL";

    private static Context context;
    private static String appName;
    private static Integer appIcon;

    private AppConfig() {
    }

    /**
     * Called by the application at start.
     */
    public static void init(Context appContext, String name, Integer icon) {
        context = appContext.getApplicationContext();
        appName = name;
        appIcon = icon;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppName() {
        return appName;
    }

    /**
     * The icon a share shows: the app's.
     */
    public static Integer getShareIcon() {
        return appIcon;
    }

    public static AgentInfo getAgentInfo() {
        String channel = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            channel = metaData == null ? null : metaData.getString(CHANNEL_META_DATA);
        } catch (PackageManager.NameNotFoundException ignored) {
            // The app's own package is always found.
        }
        return new AgentInfo(channel == null ? "" : channel);
    }

    /**
     * The installed version, from the package.
     */
    @SuppressWarnings("deprecation")
    public static VersionInfo getVersionInfo() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new VersionInfo(info.versionCode, info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return new VersionInfo(0, null);
        }
    }

    public static boolean isDebugMode() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Review mode: set by the server's config while an app store reviews the app.
     */
    public static boolean isReviewMode() {
        return Boolean.TRUE.equals(ConfigManager.getInstance().getConfig().getReviewMode());
    }

    /**
     * Review mode now, then each change the server's config brings.
     */
    public static Observable<Boolean> observeReviewMode() {
        return ConfigManager.getInstance().observeConfig()
                .map(config -> Boolean.TRUE.equals(config.getReviewMode()))
                .distinctUntilChanged();
    }

    public static DateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    // The flags of this build: the full phone app.

    public static boolean isSimpleMode() {
        return false;
    }

    public static boolean isSimplified() {
        return false;
    }

    public static boolean isRestrictedMode() {
        return false;
    }

    public static boolean isLaunchAdsHidden() {
        return false;
    }

    public static boolean isResultChannelEnabled() {
        return true;
    }

    public static boolean isRecommendApp() {
        return false;
    }

    public static boolean isApp() {
        return false;
    }

    public static boolean isConfirmPublishMode() {
        return false;
    }

    public static boolean useMineRecommendPage() {
        return true;
    }

    /**
     * The channel the app was installed from.
     */
    public static final class AgentInfo {
        private final String agent;

        AgentInfo(String agent) {
            this.agent = agent;
        }

        public String getAgent() {
            return agent;
        }
    }
}
