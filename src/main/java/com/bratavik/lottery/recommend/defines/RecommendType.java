package com.bratavik.lottery.recommend.defines;

/**
 * List types of the recommendation list request (60101 "type"): an expert's recommendations,
 * those of the followed experts, the core ("gravity centre") ones and a match's analyses.
 */
public enum RecommendType {
    RECOMMEND(3), FOLLOW(4), GRAVITY_CENTER(7), ANALYSIS(8);

    private final int id;

    RecommendType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
