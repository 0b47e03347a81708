package com.bratavik.lottery.recommend.events;

/**
 * The list's sort type has changed (null: none chosen).
 */
public class SortChangedEvent {

    private final Integer sortType;

    private SortChangedEvent(Integer sortType) {
        this.sortType = sortType;
    }

    public static SortChangedEvent create(Integer sortType) {
        return new SortChangedEvent(sortType);
    }

    public Integer getSortType() {
        return sortType;
    }
}
