package com.bratavik.android.ui.views;

import android.support.v7.widget.RecyclerView;

import com.bratavik.android.ui.groups.GroupRecords;
import com.bratavik.android.ui.widgets.recycler.adapters.DataAdapter;

/**
 * RecyclerFragment whose pages are grouped records: appendData adds a page's records to the
 * adapter, which puts them into their groups.
 */
public abstract class ExpandableRecyclerFragment<VH extends RecyclerView.ViewHolder, ITEM, E extends GroupRecords<ITEM>, ADAPTER extends DataAdapter<VH, ITEM>>
        extends RecyclerFragment<VH, ITEM, E, ADAPTER> {

    protected void appendData(E records) {
        for (ITEM item : records.getRecords()) {
            adapter.getItems().add(item);
        }
    }
}
