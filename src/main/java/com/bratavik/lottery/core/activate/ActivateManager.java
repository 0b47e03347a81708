package com.bratavik.lottery.core.activate;

import android.content.Context;

import com.bratavik.android.core.reactive.ReplayValueSubject;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.models.ActivateInfo;

/**
 * Keeps what the last activation answered, and the newer version the user chose to ignore.
 */
public final class ActivateManager {

    private static final String PREFERENCES = "lottery_activate";
    private static final String KEY_IGNORED_VERSION = "IGNORED_VERSION_CODE";

    private static final ReplayValueSubject<ActivateInfo> ACTIVATE_INFO = ReplayValueSubject.create();

    private ActivateManager() {
    }

    /**
     * The last ActivateInfo; replayLast() gives it at once when there is one.
     */
    public static ReplayValueSubject<ActivateInfo> getActivateInfo() {
        return ACTIVATE_INFO;
    }

    public static void setActivateInfo(ActivateInfo info) {
        ACTIVATE_INFO.set(info);
    }

    /**
     * True when the offered version is the one the user chose to ignore.
     */
    public static boolean isUpdateIgnored() {
        ActivateInfo info = ACTIVATE_INFO.get();
        return info != null && info.getVersionInfo() != null
                && info.getVersionInfo().getVersionCode() == AppConfig.getContext()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt(KEY_IGNORED_VERSION, -1);
    }

    /**
     * Ignores the version offered now, until the server offers another.
     */
    public static void ignoreUpdate() {
        ActivateInfo info = ACTIVATE_INFO.get();
        if (info != null && info.getVersionInfo() != null) {
            AppConfig.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putInt(KEY_IGNORED_VERSION, info.getVersionInfo().getVersionCode()).apply();
        }
    }
}
