package com.bratavik.lottery.match.events;

import android.view.View;

import com.bratavik.android.core.events.Event;

/**
 * The screen's filter button was pressed: the score list opens the filter of its column under the anchor.
 */
public class MatchFilterEvent implements Event {

    private final View anchor;

    private MatchFilterEvent(View anchor) {
        this.anchor = anchor;
    }

    public static MatchFilterEvent create(View anchor) {
        return new MatchFilterEvent(anchor);
    }

    public View getAnchor() {
        return anchor;
    }
}
