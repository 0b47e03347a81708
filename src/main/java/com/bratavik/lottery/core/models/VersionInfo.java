package com.bratavik.lottery.core.models;

/**
 * A version of the app: the installed one (AppConfig.getVersionInfo) or a newer release the
 * server offers at activation, with the page that describes it.
 */
public class VersionInfo {

    private int versionCode;
    private String versionName;
    private String releaseUrl;
    private String description;

    public VersionInfo() {
    }

    public VersionInfo(int versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getReleaseUrl() {
        return releaseUrl;
    }

    public String getDescription() {
        return description;
    }
}
