/*
 * Defines the football match states, each with a numeric id and a short display name. Live play
 * uses ids 0 to 4, and stopped, delayed, cancelled and finished states use negative ids. Callers
 * turn a raw state number back into a state with getMatchState, or test it against groups of ids
 * with the static match* predicates.
 */
package com.bratavik.lottery.match.defines;

import com.bratavik.lottery.core.AppConfig;

public enum FootballMatchState {

    /**
     * 未开始
     */
    NotStarted(0, "未"),

    /**
     * 上半场
     */
    FirstHalf(1, "上半场"),

    /**
     * 中场
     */
    Half(2, "中"),

    /**
     * 下半场
     */
    SecondHalf(3, "下半场"),

    /**
     * 加时
     */
    OverTime(4, "加时"),

    /**
     * 待定
     */
    Pending(-11, "待定"),

    /**
     * 腰斩
     */
    Cut(-12, "腰斩"),

    /**
     * 中断
     */
    Interrupt(-13, "中断"),

    /**
     * 推迟
     */
    Postpone(-14, "推迟"),

    /**
     * 取消
     */
    Cancel(-10, "取消"),

    /**
     * 取消
     */
    Cancel2(-99, "取消"),

    /**
     * 结束
     */
    End(-1, AppConfig.isRecommendApp() ? "结束" : "完");

    /**
     * ID
     */
    private final int id;

    /**
     * 名称
     */
    private final String Name;

    /**
     * 构造FootballMatchState对象。
     * 
     * @param id 足彩比赛状态ID。
     * @param name 足彩比赛状态名称。
     */
    private FootballMatchState(int id, String name) {
        this.id = id;
        this.Name = name;
    }

    /**
     * Scans the states in declaration order and returns the one with a matching id; an id that
     * matches no state, such as 5, gives null.
     */
    public static FootballMatchState getMatchState(int id) {

        for (FootballMatchState state : FootballMatchState.values()) {
            if (state.getId() == id) {
                return state;
            }
        }

        return null;
    }

    /**
     * True for not started, pending, postponed and both cancel ids (-10 and -99); for example 0
     * and -99 give true, and 1 gives false.
     */
    public static boolean matchNotStarted(int state) {

        return state == NotStarted.getId() || state == FootballMatchState.Pending.getId() || state == FootballMatchState.Postpone.getId()
                || state == FootballMatchState.Cancel.getId() || state == FootballMatchState.Cancel2.getId();
    }

    public static boolean matchProgress(int state) {

        return state == FirstHalf.getId() || state == FootballMatchState.SecondHalf.getId() || state == FootballMatchState.OverTime.getId();
    }

    /**
     * False only for the ids of Half, SecondHalf, OverTime and End; every other id gives true, so
     * FirstHalf (1), Cut (-12) and an unknown id all count as second half not started.
     */
    public static boolean matchSecondHalfNotStarted(int state) {

        return matchNotStarted(state) || !(state == FootballMatchState.Half.getId() || state == FootballMatchState.SecondHalf.getId() || state == FootballMatchState.OverTime.getId() || state == FootballMatchState.End
                .getId());
    }

    /**
     * Cut (-12) and End (-1) both count as completed.
     */
    public static boolean matchCompleted(int state) {

        return state == Cut.getId() || state == End.getId();
    }

    /**
     * 获取比赛ID。
     * 
     * @return 比赛ID值。
     */
    public int getId() {

        return this.id;
    }

    /**
     * 获取比赛名称。
     * 
     * @return 比赛名称。
     */
    public String getName() {

        return this.Name;
    }

}
