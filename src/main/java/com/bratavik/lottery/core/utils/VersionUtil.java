package com.bratavik.lottery.core.utils;

import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.models.VersionInfo;

/**
 * Update prompts.
 */
public class VersionUtil {

    /**
     * The prompt for a newer version than the running one ("发现新版本 v… " and its notes), or null
     * when the version is not newer (or unknown).
     */
    public static CharSequence getUpdatePrompt(VersionInfo latest) {
        VersionInfo current = AppConfig.getVersionInfo();
        if (latest == null || current != null && latest.getVersionCode() <= current.getVersionCode()) {
            return null;
        }
        String description = latest.getDescription();
        return "发现新版本 " + latest.getVersionName() + (description == null ? "" : "\n" + description);
    }
}
