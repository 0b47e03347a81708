/*
 * Lists basketball match states, each with an integer id and a display name. getMatchState looks a
 * state up by id. Three checks group raw ids into not started, in progress and completed. The
 * checks take ints, so a server value can be classified without first resolving it to a state.
 */
package com.bratavik.lottery.match.defines;

/**
 * Basketball match states keyed by integer id, with the same negative ids as FootballMatchState
 * for states outside normal play.
 */
public enum BasketballMatchState {

    NotStarted(0, "未开赛"),

    FirstQuarter(1, "第一节"),

    SecondQuarter(2, "第二节"),

    ThirdQuarter(3, "第三节"),

    FourthQuarter(4, "第四节"),

    OverTime(5, "加时"),

    Pending(-11, "待定"),

    Cut(-12, "腰斩"),

    Interrupt(-13, "中断"),

    Postpone(-14, "推迟"),

    Cancel(-10, "取消"),

    End(-1, "完");

    private final int id;

    private final String name;

    BasketballMatchState(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Null for an id no state carries.
     */
    public static BasketballMatchState getMatchState(int id) {
        // A linear scan of values(); the ids are distinct, so at most one state matches.
        for (BasketballMatchState state : values()) {
            if (state.id == id) {
                return state;
            }
        }
        return null;
    }

    public static boolean matchNotStarted(int state) {
        // Pending, postponed and cancelled count as not started; Interrupt (-13) falls in none of
        // the three groups.
        return state == NotStarted.id || state == Pending.id || state == Postpone.id || state == Cancel.id;
    }

    public static boolean matchProgress(int state) {
        // This range check relies on the quarter and overtime ids running consecutively from 1 to
        // 5.
        return state >= FirstQuarter.id && state <= OverTime.id;
    }

    public static boolean matchCompleted(int state) {
        // A cut match counts as completed along with End.
        return state == Cut.id || state == End.id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
