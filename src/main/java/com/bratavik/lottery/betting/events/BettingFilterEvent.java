package com.bratavik.lottery.betting.events;

import android.view.View;

import com.bratavik.android.core.events.Event;

/**
 * Posted on the screen's event bus when the header's filter button is pressed; the anchor is the
 * button, for a pop-up to drop from.
 */
public class BettingFilterEvent implements Event {

    private final View anchor;

    private BettingFilterEvent(View anchor) {
        this.anchor = anchor;
    }

    public static BettingFilterEvent create(View anchor) {
        return new BettingFilterEvent(anchor);
    }

    public View getAnchor() {
        return anchor;
    }
}
