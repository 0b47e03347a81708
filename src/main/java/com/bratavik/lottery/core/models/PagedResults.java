package com.bratavik.lottery.core.models;

import com.bratavik.android.core.classes.ItemList;

/**
 * One page of a list the server pages: the page's records, the page number (from 1) and the
 * number of records in the whole list.
 */
public class PagedResults<T> {

    private ItemList<T> records;
    private int pageIndex;
    private int totalCount;

    public ItemList<T> getRecords() {
        return records;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
