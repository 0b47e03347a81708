package com.bratavik.lottery.recommend.models;

/**
 * The answer to paying for a recommendation (60501): the detail page now open.
 */
public class RecommendPayInfo {

    private int recommendId;
    private String detailUrl;

    public int getRecommendId() {
        return recommendId;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
