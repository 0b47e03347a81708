package com.bratavik.lottery.match.events;

import com.bratavik.android.core.events.Event;

/**
 * Asks the score list to load its column again from the server.
 */
public class RefreshEvent implements Event {

    private RefreshEvent() {
    }

    public static RefreshEvent create() {
        return new RefreshEvent();
    }
}
