package com.bratavik.android.ui.groups;

import com.bratavik.android.core.classes.ReadOnlyList;

/**
 * One page of records for a grouped list.
 */
public interface GroupRecords<ITEM> {
    ReadOnlyList<ITEM> getRecords();
}
