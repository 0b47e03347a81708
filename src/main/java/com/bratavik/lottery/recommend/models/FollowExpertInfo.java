package com.bratavik.lottery.recommend.models;

/**
 * One followed expert (60302): the expert, his last-ten status (HTML), his recommendation count
 * and whether the user still follows him.
 */
public class FollowExpertInfo {

    private SchemePoster poster;
    private String lastTenStatusText;
    private Integer recommendCounts;
    private Boolean isConcern;

    public SchemePoster getPoster() {
        return poster;
    }

    public String getLastTenStatusText() {
        return lastTenStatusText;
    }

    public Integer getRecommendCounts() {
        return recommendCounts;
    }

    public Boolean isConcern() {
        return isConcern;
    }
}
