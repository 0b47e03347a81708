package com.bratavik.lottery.match.defines;

/**
 * Which matches score reminders are given for.
 */
public enum RemindMatchType {

    /**
     * 全部比赛
     */
    All,

    /**
     * 只提醒关注的比赛
     */
    Attention
}
