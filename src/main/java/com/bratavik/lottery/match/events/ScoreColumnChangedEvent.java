package com.bratavik.lottery.match.events;

import com.bratavik.android.core.events.Event;
import com.bratavik.lottery.match.defines.ScoreColumnType;

/**
 * Posted by the score list on its screen's event subject when the shown column changes, so the
 * screen can fit its filter buttons to the column.
 */
public class ScoreColumnChangedEvent implements Event {

    private final ScoreColumnType columnType;

    private ScoreColumnChangedEvent(ScoreColumnType columnType) {
        this.columnType = columnType;
    }

    public static ScoreColumnChangedEvent create(ScoreColumnType columnType) {
        return new ScoreColumnChangedEvent(columnType);
    }

    public ScoreColumnType getColumnType() {
        return columnType;
    }
}
