package com.bratavik.lottery.core.models;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.ui.groups.GroupRecords;

/**
 * One page of a list the server pages: the page's records and the number of records in the
 * whole list.
 */
public class PagedResults<T> implements GroupRecords<T> {

    private ItemList<T> records;
    private int totalCount;

    @Override
    public ItemList<T> getRecords() {
        return records;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
