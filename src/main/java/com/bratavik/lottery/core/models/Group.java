package com.bratavik.lottery.core.models;

/**
 * The header of a group in a grouped list; its title is HTML.
 */
public class Group {

    private String title;

    public Group() {
    }

    /** A group of the rows whose group title is title (GroupedPagingListFragment). */
    public Group(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
