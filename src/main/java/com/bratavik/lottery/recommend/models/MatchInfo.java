/*
 * A read-only match record: every field has a getter and none has a setter, so code that reads it
 * cannot change it. Its values are those it was filled with, and MatchInfoRecords carries one page
 * of them.
 */
package com.bratavik.lottery.recommend.models;

/**
 * A match one may publish a recommendation on (60102, and the match of 60103): teams, league,
 * number and time, in its day group.
 */
public class MatchInfo {

    /**
     * This is a primitive int, so a match with no id in its data reads as 0 here rather than null,
     * and 0 cannot be told apart from a missing id.
     */
    private int matchId;
    /**
     * This is also a primitive int, so an absent type reads as 0.
     */
    private int matchType;
    /**
     * Unlike matchId and matchType this is a boxed Integer, so it is null when absent, and
     * unboxing it into an int without a check throws NullPointerException.
     */
    private Integer scheduleId;
    private String groupTitle;
    private String matchName;
    private String matchNo;
    private String matchDateText;
    private String matchInfoUrl;
    private String homeName;
    private String homeLogo;
    private String homeRankingText;
    private String guestName;
    private String guestLogo;
    private String guestRankingText;

    public int getMatchId() {
        return matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public Integer getScheduleId() {
        return scheduleId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public String getMatchDateText() {
        return matchDateText;
    }

    public String getMatchInfoUrl() {
        return matchInfoUrl;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public String getHomeRankingText() {
        return homeRankingText;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getGuestLogo() {
        return guestLogo;
    }

    public String getGuestRankingText() {
        return guestRankingText;
    }
}
