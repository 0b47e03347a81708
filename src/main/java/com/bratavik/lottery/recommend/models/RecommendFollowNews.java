package com.bratavik.lottery.recommend.models;

/**
 * Whether followed experts have published since the user last looked at the followed list.
 */
public class RecommendFollowNews {

    private Boolean hasNewRecommend;

    public Boolean hasNewRecommend() {
        return hasNewRecommend;
    }
}
