package com.bratavik.lottery.core.models;

/**
 * The header of a group in a grouped list; its title is HTML.
 */
public class Group {

    private String title;

    public String getTitle() {
        return title;
    }
}
