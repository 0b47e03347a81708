/*
 * Remembers the live screen's tab and score lottery type across launches, in a private
 * SharedPreferences file reached through one shared instance. Reading falls back value by value: a
 * missing or unknown tab name gives Score, and a missing or unknown lottery id gives Jczq.
 */
package com.bratavik.lottery.match.views;

import android.content.Context;
import android.content.SharedPreferences;

import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.match.defines.LiveType;
import com.bratavik.lottery.match.defines.ScoreLotteryType;

/**
 * What the live screen showed last (its tab and the score list's lottery type), kept across
 * launches. The first launch gets the Score tab of Jczq.
 */
public final class LivePreferences {

    private static final String NAME = "LIVE_PREFERENCES";

    private static final String KEY_LIVE_TYPE = "LIVE_TYPE";

    private static final String KEY_SCORE_LOTTERY_TYPE = "SCORE_LOTTERY_TYPE";

    private static final LivePreferences INSTANCE = new LivePreferences();

    /**
     * A saved selection of the live screen.
     */
    public static class LiveSettings {

        private final LiveType liveType;

        private final ScoreLotteryType scoreLotteryType;

        LiveSettings(LiveType liveType, ScoreLotteryType scoreLotteryType) {
            this.liveType = liveType;
            this.scoreLotteryType = scoreLotteryType;
        }

        public LiveType getLiveType() {
            return liveType;
        }

        public ScoreLotteryType getScoreLotteryType() {
            return scoreLotteryType;
        }
    }

    private LivePreferences() {
    }

    public static LivePreferences getInstance() {
        return INSTANCE;
    }

    public LiveSettings getLiveSettings() {
        SharedPreferences preferences = getPreferences();
        LiveType liveType = LiveType.Score;
        // The tab is stored by its enum constant name, so a renamed LiveType constant no longer
        // matches and Score is used instead.
        String name = preferences.getString(KEY_LIVE_TYPE, null);
        for (LiveType type : LiveType.values()) {
            if (type.name().equals(name)) {
                liveType = type;
            }
        }
        // The stored id goes through getScoreLotteryType: 1004 gives Bjdc, while an id no type
        // carries gives null and so Jczq.
        ScoreLotteryType lotteryType = ScoreLotteryType.getScoreLotteryType(preferences.getInt(KEY_SCORE_LOTTERY_TYPE, ScoreLotteryType.Jczq.getId()));
        return new LiveSettings(liveType, lotteryType == null ? ScoreLotteryType.Jczq : lotteryType);
    }

    /**
     * A null argument leaves its stored value as it was, so either value can be saved alone.
     */
    public void saveLiveSettings(LiveType liveType, ScoreLotteryType scoreLotteryType) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (liveType != null) {
            editor.putString(KEY_LIVE_TYPE, liveType.name());
        }
        if (scoreLotteryType != null) {
            editor.putInt(KEY_SCORE_LOTTERY_TYPE, scoreLotteryType.getId());
        }
        // apply writes to disk in the background; a later getLiveSettings in the same process
        // already sees the new values.
        editor.apply();
    }

    private static SharedPreferences getPreferences() {
        // The file is opened from the app context on each call, so no Activity is held.
        return AppConfig.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
