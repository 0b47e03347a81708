package com.bratavik.lottery.core;

/**
 * Page constants; the same pages as {@link Constants.Urls}.
 */
public class CoreConstants {

    public static class Pages {
        public static final String BETTING_CHART = Constants.Urls.CHART;
        public static final String RECOMMEND_DESCRIPTION = Constants.Urls.RECOMMEND_DESCRIPTION;
    }
}
