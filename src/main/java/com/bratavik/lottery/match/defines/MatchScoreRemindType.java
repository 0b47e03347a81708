package com.bratavik.lottery.match.defines;

/**
 * How a score event of a match is told to the user.
 */
public enum MatchScoreRemindType {

    /**
     * 声音
     */
    Sound,

    /**
     * 弹窗
     */
    Popups
}
