package com.bratavik.lottery.recommend.models;

/**
 * The answer to publishing a recommendation (60104): its id and detail page.
 */
public class RecommendPublishInfo {

    private Integer recommendId;
    private String detailUrl;

    public Integer getRecommendId() {
        return recommendId;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
