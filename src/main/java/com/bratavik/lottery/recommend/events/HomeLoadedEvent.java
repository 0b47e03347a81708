package com.bratavik.lottery.recommend.events;

/**
 * An expert's home has loaded its data: the page may show its content.
 */
public class HomeLoadedEvent {

    public static HomeLoadedEvent create() {
        return new HomeLoadedEvent();
    }
}
