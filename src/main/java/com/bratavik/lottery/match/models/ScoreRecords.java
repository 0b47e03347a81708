package com.bratavik.lottery.match.models;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.core.classes.ReadOnlyList;
import com.bratavik.android.ui.groups.GroupRecords;

/**
 * The matches of one column of the score list, in the order the server sorts them.
 */
public class ScoreRecords implements GroupRecords<ScoreInfo> {

    private ItemList<ScoreInfo> records;

    @Override
    public ReadOnlyList<ScoreInfo> getRecords() {
        return records == null ? ItemList.<ScoreInfo>of() : records;
    }
}
