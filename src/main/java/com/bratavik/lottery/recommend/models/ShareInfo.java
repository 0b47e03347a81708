package com.bratavik.lottery.recommend.models;

/**
 * What the share dialog of a recommendation or a user home shows: title, brief and link.
 */
public class ShareInfo {

    private String title;
    private String brief;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getLink() {
        return link;
    }
}
