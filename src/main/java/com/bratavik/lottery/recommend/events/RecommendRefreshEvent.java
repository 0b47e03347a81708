package com.bratavik.lottery.recommend.events;

/**
 * Posted on the app's bus after a recommendation was paid for, opened or published: lists reload
 * all (refreshAll) or patch the row of the recommendation at its position; message tells what
 * happened.
 */
public class RecommendRefreshEvent {

    private final Boolean refreshAll;
    private final Integer recommendId;
    private final Integer position;
    private final String message;

    private RecommendRefreshEvent(Boolean refreshAll, Integer recommendId, Integer position, String message) {
        this.refreshAll = refreshAll;
        this.recommendId = recommendId;
        this.position = position;
        this.message = message;
    }

    public static RecommendRefreshEvent create(Boolean refreshAll, Integer recommendId, Integer position, String message) {
        return new RecommendRefreshEvent(refreshAll, recommendId, position, message);
    }

    public Boolean getRefreshAll() {
        return refreshAll;
    }

    public Boolean getReloadAll() {
        return refreshAll;
    }

    public Integer getRecommendId() {
        return recommendId;
    }

    public Integer getPosition() {
        return position;
    }

    public String getMessage() {
        return message;
    }

    public String getText() {
        return message;
    }
}
