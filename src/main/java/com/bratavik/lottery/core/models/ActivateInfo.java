package com.bratavik.lottery.core.models;

/**
 * The server's answer to activation: a newer version when there is one (null otherwise), the
 * remote config and the basic data.
 */
public class ActivateInfo {

    private VersionInfo versionInfo;
    private Config config;
    private BasicData basicData;

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public Config getConfig() {
        return config;
    }

    public BasicData getBasicData() {
        return basicData;
    }
}
