package com.bratavik.lottery.recommend.events;

/**
 * The recommendation list has been asked to reload.
 */
public class RefreshEvent {

    public static RefreshEvent create() {
        return new RefreshEvent();
    }
}
