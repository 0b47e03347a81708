package com.bratavik.lottery.core;

/**
 * App-wide constants.
 */
public class Constants {

    /**
     * Web pages of the app's server. A path starting with "/" is resolved against the server
     * address setting when the page is opened (see WebFragment).
     */
    public static class Urls {
        /** Betting chart page. */
        public static final String CHART = "/pages/chart.html";
        /** Declaration page shown in simple mode. */
        public static final String DECLARE = "/pages/declare.html";
        /** Rules of the recommendations. */
        public static final String RECOMMEND_DESCRIPTION = "/pages/recommend_description.html";
    }
}
