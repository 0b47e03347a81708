package com.bratavik.android.ui.groups;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of rows in an expandable list: its key, its items and whether its items are shown.
 */
public class ExpandableGroup<ITEM> {
    private final Object key;
    private final List<ITEM> items = new ArrayList<>();
    private boolean expanded = true;

    public ExpandableGroup(Object key) {
        this.key = key;
    }

    public Object getKey() {
        return key;
    }

    public List<ITEM> getItems() {
        return items;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
