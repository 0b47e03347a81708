/*
 * Chooses the divider below each row of a grouped list from the SuspendAdapter's rows.
 * getBottomDivider compares the group of a row with the group of the next one. The item divider
 * goes between rows of one group, and the last divider goes below a group's final row. Passing
 * null as the first divider leaves rows with no divider above.
 */
package com.bratavik.android.ui.widgets.recycler.decorations;

import android.graphics.drawable.Drawable;

import com.bratavik.android.ui.widgets.recycler.adapters.ConcatAdapter;
import com.bratavik.android.ui.widgets.recycler.adapters.SuspendAdapter;

/**
 * Dividers for a grouped list: the item divider between rows of one group, the last divider
 * below the last row of each group.
 */
public class GroupDividerDecoration extends DividerItemDecoration {
    /**
     * Kept here as well because the parent's fields are private.
     */
    private final SuspendAdapter<?, ?, ?, ?> adapter;
    private final Drawable itemDivider;
    private final Drawable lastDivider;

    public GroupDividerDecoration(int orientation, ConcatAdapter concatAdapter, SuspendAdapter<?, ?, ?, ?> adapter,
                                  Drawable itemDivider, Drawable lastDivider) {
        super(orientation, concatAdapter, adapter, itemDivider, null, lastDivider);
        this.adapter = adapter;
        this.itemDivider = itemDivider;
        this.lastDivider = lastDivider;
    }

    @Override
    protected Drawable getBottomDivider(int index) {
        SuspendAdapter.SuspendGroup next = adapter.getSuspendGroup(index + 1);
        SuspendAdapter.SuspendGroup current = adapter.getSuspendGroup(index);
        // Example: rows (0,-1), (0,0), (1,-1) get the item divider, the last divider, then the
        // last divider again, since no row follows the final one.
        if (next == null || current == null || next.getGroupPosition() != current.getGroupPosition()) {
            return lastDivider;
        }
        return itemDivider;
    }
}
