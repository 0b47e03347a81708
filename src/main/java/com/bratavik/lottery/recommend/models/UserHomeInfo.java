package com.bratavik.lottery.recommend.models;

/**
 * An expert's home page (60204): the expert, his standing, fans, whether the user follows him and
 * what sharing the page shares.
 */
public class UserHomeInfo {

    private SchemePoster poster;
    private String standingInfo;
    private Integer fansCount;
    private Boolean isConcern;
    private ShareInfo shareInfo;

    public SchemePoster getPoster() {
        return poster;
    }

    public String getStandingInfo() {
        return standingInfo;
    }

    public Integer getFansCount() {
        return fansCount;
    }

    public Boolean isConcern() {
        return isConcern;
    }

    public void setIsConcern(Boolean isConcern) {
        this.isConcern = isConcern;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }
}
