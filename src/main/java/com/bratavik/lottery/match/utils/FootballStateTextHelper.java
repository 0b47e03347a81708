package com.bratavik.lottery.match.utils;

import com.bratavik.lottery.match.defines.FootballMatchState;

import java.util.Date;

/**
 * The state text of a football match: the running minute with "'" during a half (e.g. "67'",
 * "45+'" once the half's 45 minutes are over), the state's name otherwise.
 */
public final class FootballStateTextHelper {

    private static final int HALF_MINUTES = 45;

    private FootballStateTextHelper() {
    }

    /**
     * @param actualStartTime when the running half began
     * @param state           FootballMatchState id
     * @param colored         whether to colour the text with progressColor (running) or otherColor
     * @return null for an unknown state
     */
    public static CharSequence getStateText(Date actualStartTime, int state, boolean colored, Integer progressColor, Integer otherColor) {
        boolean firstHalf = state == FootballMatchState.FirstHalf.getId();
        boolean secondHalf = state == FootballMatchState.SecondHalf.getId();
        String text;
        if ((firstHalf || secondHalf) && actualStartTime != null) {
            long minute = Math.max(0, (System.currentTimeMillis() - actualStartTime.getTime()) / 60000) + 1;
            int offset = secondHalf ? HALF_MINUTES : 0;
            text = minute > HALF_MINUTES ? (offset + HALF_MINUTES) + "+'" : (offset + minute) + "'";
        } else {
            FootballMatchState matchState = FootballMatchState.getMatchState(state);
            text = matchState == null ? null : matchState.getName();
        }
        return StateTexts.color(text, FootballMatchState.matchProgress(state), colored, progressColor, otherColor);
    }
}
