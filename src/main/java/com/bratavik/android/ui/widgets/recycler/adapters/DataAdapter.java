/*
 * Backs a RecyclerView adapter with an ObservableList and redraws all rows on any change of that
 * list. setItems moves the list-change callback from the old list to the new one, and every
 * callback kind funnels into onItemsChanged, the single point subclasses override. A header count
 * splits the items into leading header items and data items for getDataCount and getDataItem,
 * while getItem uses raw positions.
 */
package com.bratavik.android.ui.widgets.recycler.adapters;

import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;

import java.util.Collection;

/**
 * Adapter over an observable list of items: any change of the list redraws the rows. The first
 * headerCount items may be header rows; getDataCount and getDataItem skip them.
 */
public abstract class DataAdapter<VH extends RecyclerView.ViewHolder, ITEM> extends RecyclerView.Adapter<VH> {
    private ObservableList<ITEM> items;
    private int headerCount;

    /**
     * Every kind of list change goes to the one hook, so a subclass reacting in onItemsChanged
     * sees inserts, moves and removals alike.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<ITEM>> callback =
            new ObservableList.OnListChangedCallback<ObservableList<ITEM>>() {
                @Override
                public void onChanged(ObservableList<ITEM> sender) {
                    onItemsChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<ITEM> sender, int start, int count) {
                    onItemsChanged();
                }

                @Override
                public void onItemRangeInserted(ObservableList<ITEM> sender, int start, int count) {
                    onItemsChanged();
                }

                @Override
                public void onItemRangeMoved(ObservableList<ITEM> sender, int from, int to, int count) {
                    onItemsChanged();
                }

                @Override
                public void onItemRangeRemoved(ObservableList<ITEM> sender, int start, int count) {
                    onItemsChanged();
                }
            };

    public void setItems(ObservableList<ITEM> items) {
        if (this.items != null) {
            // Unhooks the old list so its later changes no longer redraw this adapter.
            this.items.removeOnListChangedCallback(callback);
        }
        this.items = items;
        if (items != null) {
            items.addOnListChangedCallback(callback);
        }
        // Runs even for a null list, which then shows no rows.
        onItemsChanged();
    }

    /** Runs after any change of the items; redraws every row. */
    protected void onItemsChanged() {
        notifyDataSetChanged();
    }

    public ObservableList<ITEM> getItems() {
        return items;
    }

    public void addItems(Collection<? extends ITEM> newItems) {
        // Needs a list set by setItems first; the list's own callback then redraws the rows.
        items.addAll(newItems);
    }

    public void clear() {
        if (items != null) {
            items.clear();
        }
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
        notifyDataSetChanged();
    }

    public ITEM getItem(int position) {
        return items.get(position);
    }

    public int getDataCount() {
        // Example: 10 items with headerCount 2 give 8; headerCount 5 over 3 items gives 0, not a
        // negative count.
        return Math.max(0, getItemCount() - headerCount);
    }

    public ITEM getDataItem(int index) {
        // Index 0 is the first item after the header items: with headerCount 2 it reads items[2].
        return items.get(headerCount + index);
    }

    /** Redraws one row. */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }
}
