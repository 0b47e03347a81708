package com.bratavik.android.ui.groups;

import java.util.List;

/**
 * One page of records for a grouped list.
 */
public interface GroupRecords<ITEM> {
    List<ITEM> getRecords();
}
