package com.bratavik.lottery.recommend.events;

/**
 * Asks the list of one sport (or key) to open its filter.
 */
public class RecommendFilterEvent {

    private final int keyId;

    private RecommendFilterEvent(int keyId) {
        this.keyId = keyId;
    }

    public static RecommendFilterEvent create(int keyId) {
        return new RecommendFilterEvent(keyId);
    }

    public int getKeyId() {
        return keyId;
    }

    public int getSportsType() {
        return keyId;
    }
}
