package com.bratavik.lottery.match.models;

import com.bratavik.android.ui.groups.GroupRecords;

import java.util.ArrayList;
import java.util.List;

/**
 * The matches of one column of the score list, in the order the server sorts them.
 */
public class ScoreRecords implements GroupRecords<ScoreInfo> {

    private List<ScoreInfo> records;

    @Override
    public List<ScoreInfo> getRecords() {
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }
}
