package com.bratavik.lottery.recommend.models;

/**
 * The answer to paying for a recommendation (60501): the detail page now open.
 */
public class RecommendPayInfo {

    private String detailUrl;

    public String getDetailUrl() {
        return detailUrl;
    }
}
