package com.bratavik.lottery.match.events;

import android.view.View;

import com.bratavik.android.core.events.Event;

/**
 * The reference-data button was pressed: the score list shows or hides the rows' reference text.
 */
public class ToggleEvent implements Event {

    private final View anchor;

    private ToggleEvent(View anchor) {
        this.anchor = anchor;
    }

    public static ToggleEvent create(View anchor) {
        return new ToggleEvent(anchor);
    }

    public View getAnchor() {
        return anchor;
    }
}
