package com.bratavik.lottery.core;

import java.net.MalformedURLException;
import java.net.URL;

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

        /**
         * The address of a page or image: a path starting with "/" is taken on the server of the
         * API address (LotteryUrls); anything else is returned as it is.
         */
        public static String resolve(String url) {
            String api = LotteryUrls.getApiUrl();
            if (url == null || !url.startsWith("/") || url.startsWith("//") || api == null) {
                return url;
            }
            try {
                return new URL(new URL(api), url).toString();
            } catch (MalformedURLException e) {
                return url;
            }
        }
    }
}
