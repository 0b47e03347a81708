package com.bratavik.lottery.recommend.events;

/**
 * The followed experts' list has loaded; hidden is true when the user follows nobody.
 */
public class StatisticsEvent {

    private final Boolean hidden;

    private StatisticsEvent(Boolean hidden) {
        this.hidden = hidden;
    }

    public static StatisticsEvent create(boolean hidden) {
        return new StatisticsEvent(hidden);
    }

    public Boolean getHidden() {
        return hidden;
    }
}
