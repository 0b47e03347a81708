/*
 * Carries the filter page's pay-method, content-type and match selections to the event's readers.
 * The factory keeps the given lists and the getters hand back those same instances. Nothing is
 * copied or checked, so later edits to a list, or a null list, reach every reader unchanged.
 */
package com.bratavik.lottery.recommend.events;

import java.util.ArrayList;

/**
 * The selection of the filter page of pay methods, content types and matches has changed.
 */
public class FilterChangedEvent {

    private final ArrayList<String> payMethods;
    private final ArrayList<String> contentTypes;
    private final ArrayList<String> matchTypes;

    private FilterChangedEvent(ArrayList<String> payMethods, ArrayList<String> contentTypes, ArrayList<String> matchTypes) {
        this.payMethods = payMethods;
        this.contentTypes = contentTypes;
        this.matchTypes = matchTypes;
    }

    public static FilterChangedEvent create(ArrayList<String> payMethods, ArrayList<String> contentTypes, ArrayList<String> matchTypes) {
        return new FilterChangedEvent(payMethods, contentTypes, matchTypes);
    }

    public ArrayList<String> getPayMethods() {
        return payMethods;
    }

    public ArrayList<String> getContentTypes() {
        return contentTypes;
    }

    public ArrayList<String> getMatchTypes() {
        return matchTypes;
    }
}
