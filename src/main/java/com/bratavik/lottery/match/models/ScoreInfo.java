package com.bratavik.lottery.match.models;

import java.util.Date;

/**
 * One match of the score list, as the server sends it. The "h" fields are the home team's, the
 * "g" fields the guest team's.
 */
public class ScoreInfo {

    private int scheduleId;

    private String matchName;

    /**
     * "#rrggbb" colour of the league.
     */
    private String matchColor;

    private String homeTeam;

    private String guestTeam;

    private String hLogoLink;

    private String gLogoLink;

    /**
     * FootballMatchState or BasketballMatchState id.
     */
    private int state;

    private int hScore;

    private int gScore;

    private int hRedCard;

    private int gRedCard;

    private Date startTime;

    /**
     * When the running half began (football): the minute shown is counted from it.
     */
    private Date actualStartTime;

    /**
     * Time left in the running quarter (basketball), e.g. "05:32".
     */
    private String sectionRemainTimeText;

    private String matchInfoUrl;

    private String tuijianText;

    public int getScheduleId() {
        return scheduleId;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getMatchColor() {
        return matchColor;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public String getHLogoLink() {
        return hLogoLink;
    }

    public String getGLogoLink() {
        return gLogoLink;
    }

    public int getState() {
        return state;
    }

    public int gethScore() {
        return hScore;
    }

    public int getgScore() {
        return gScore;
    }

    public int gethRedCard() {
        return hRedCard;
    }

    public int getgRedCard() {
        return gRedCard;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getActualStartTime() {
        return actualStartTime;
    }

    public String getSectionRemainTimeText() {
        return sectionRemainTimeText;
    }

    public String getMatchInfoUrl() {
        return matchInfoUrl;
    }

    public String getTuijianText() {
        return tuijianText;
    }
}
