package com.bratavik.lottery.core;

/**
 * Addresses of the app's server. The API address is a setting: the system property
 * "lottery.api.url" or setApiUrl (the start command and tests point it at the server stand-in on
 * this machine). No address is built in.
 */
public final class LotteryUrls {

    public static final String API_URL_PROPERTY = "lottery.api.url";

    private static volatile String apiUrl;

    private LotteryUrls() {
    }

    /**
     * The address requests are posted to, or null when none is set.
     */
    public static String getApiUrl() {
        String url = apiUrl;
        return url != null ? url : System.getProperty(API_URL_PROPERTY);
    }

    public static void setApiUrl(String url) {
        apiUrl = url;
    }

    /** Pages of the recommendations on the app's server (a "/" path: see Constants.Urls.resolve). */
    public static final class Recommend {
        /** The detail page of a recommendation, by its id. */
        public static final String DETAIL_FORMAT = "/recommend/detail/%d.html";
    }
}
