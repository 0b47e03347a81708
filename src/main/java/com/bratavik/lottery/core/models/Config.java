package com.bratavik.lottery.core.models;

import java.util.Map;

/**
 * The remote config: the ads' setup, the pages that need a newer app, and whether the app is in
 * review mode, and the addresses of the server's web pages (account pages by name, article pages by
 * title, in order).
 */
public class Config {

    private AdsConfig adsConfig;
    private ForceUpdate forceUpdate;
    private Boolean reviewMode;
    private Map<String, String> pages;
    private Map<String, String> articles;

    public AdsConfig getAdsConfig() {
        return adsConfig;
    }

    public ForceUpdate getForceUpdate() {
        return forceUpdate;
    }

    public Boolean getReviewMode() {
        return reviewMode;
    }

    /** The address of the web page of that name, or null when the server gives none. */
    public String getPageUrl(String name) {
        return pages == null ? null : pages.get(name);
    }

    /** The article pages: title to address, in the server's order; null when none. */
    public Map<String, String> getArticles() {
        return articles;
    }
}
