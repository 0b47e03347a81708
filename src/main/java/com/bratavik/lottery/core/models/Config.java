package com.bratavik.lottery.core.models;

/**
 * The remote config: the ads' setup, the pages that need a newer app, and whether the app is in
 * review mode.
 */
public class Config {

    private AdsConfig adsConfig;
    private ForceUpdate forceUpdate;
    private Boolean reviewMode;

    public AdsConfig getAdsConfig() {
        return adsConfig;
    }

    public ForceUpdate getForceUpdate() {
        return forceUpdate;
    }

    public Boolean getReviewMode() {
        return reviewMode;
    }
}
