package com.bratavik.lottery.recommend.events;

/**
 * Asks the expert's home page of a sport to open its share dialog.
 */
public class RecommendRefreshRequest {

    private final int sportsType;

    private RecommendRefreshRequest(int sportsType) {
        this.sportsType = sportsType;
    }

    public static RecommendRefreshRequest create(int sportsType) {
        return new RecommendRefreshRequest(sportsType);
    }

    public int getSportsType() {
        return sportsType;
    }
}
