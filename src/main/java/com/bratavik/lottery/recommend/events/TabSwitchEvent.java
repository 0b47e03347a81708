package com.bratavik.lottery.recommend.events;

import com.bratavik.lottery.recommend.defines.RecommendMainType;

/**
 * The recommend screen tells its list which category to show, or to open the filter or sort.
 */
public class TabSwitchEvent {

    private final RecommendMainType type;

    private TabSwitchEvent(RecommendMainType type) {
        this.type = type;
    }

    public static TabSwitchEvent of(RecommendMainType type) {
        return new TabSwitchEvent(type);
    }

    public RecommendMainType getType() {
        return type;
    }
}
