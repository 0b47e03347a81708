/*
 * Carries the expert filter page's three selection lists to the event's readers. create() stores
 * the lists it is given, and each getter returns that same instance. A later change to a list is
 * seen by every reader, and a null list reaches them as null.
 */
package com.bratavik.lottery.recommend.events;

import java.util.ArrayList;

/**
 * The selection of the filter page of expert levels, records and tags has changed.
 */
public class ExpertFilterChangedEvent {

    private final ArrayList<String> expertLevels;
    private final ArrayList<String> expertRecords;
    private final ArrayList<String> expertTags;

    private ExpertFilterChangedEvent(ArrayList<String> expertLevels, ArrayList<String> expertRecords, ArrayList<String> expertTags) {
        this.expertLevels = expertLevels;
        this.expertRecords = expertRecords;
        this.expertTags = expertTags;
    }

    public static ExpertFilterChangedEvent create(ArrayList<String> levels, ArrayList<String> records, ArrayList<String> tags) {
        return new ExpertFilterChangedEvent(levels, records, tags);
    }

    public ArrayList<String> getExpertLevels() {
        return expertLevels;
    }

    public ArrayList<String> getExpertRecords() {
        return expertRecords;
    }

    public ArrayList<String> getExpertTags() {
        return expertTags;
    }
}
