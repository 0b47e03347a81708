package com.bratavik.lottery.recommend.models;

/**
 * The answer to paying for a recommendation (60501): the balance left and the detail page now open.
 */
public class RecommendPayInfo {

    private int recommendId;
    private Integer balance;
    private String detailUrl;

    public int getRecommendId() {
        return recommendId;
    }

    public Integer getBalance() {
        return balance;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
