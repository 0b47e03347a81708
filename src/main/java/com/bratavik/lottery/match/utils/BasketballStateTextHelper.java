package com.bratavik.lottery.match.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bratavik.lottery.match.R;
import com.bratavik.lottery.match.defines.BasketballMatchState;

/**
 * The state text of a basketball match: the running quarter with the time left in it (e.g.
 * "第二节 05:32"), the state's name otherwise.
 */
public final class BasketballStateTextHelper {

    private BasketballStateTextHelper() {
    }

    /**
     * @param state                 BasketballMatchState id
     * @param sectionRemainTimeText time left in the running quarter; may be empty
     * @param colored               whether to colour the text with progressColor (running) or
     *                              otherColor
     * @return null for an unknown state
     */
    public static CharSequence getStateText(Context context, int state, String sectionRemainTimeText, boolean colored, Integer progressColor, Integer otherColor) {
        BasketballMatchState matchState = BasketballMatchState.getMatchState(state);
        if (matchState == null) {
            return null;
        }
        boolean progress = BasketballMatchState.matchProgress(state);
        String text = matchState.getName();
        if (progress && !TextUtils.isEmpty(sectionRemainTimeText)) {
            text = context.getString(R.string.match_basketball_state_running, text, sectionRemainTimeText);
        }
        return StateTexts.color(text, progress, colored, progressColor, otherColor);
    }
}
