package com.bratavik.lottery.recommend.models;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.ui.groups.GroupRecords;
import com.bratavik.lottery.core.models.AdInfo;
import com.bratavik.lottery.core.models.Entrances;
import com.bratavik.lottery.core.models.PagedResults;

/**
 * One page of recommendations (60101), with the header's ads and entrances, the names of the
 * leagues the list covers (for the filter) and the match the list is about, if one.
 */
public class RecommendRecords extends PagedResults<RecommendRecordsItem> implements GroupRecords<RecommendRecordsItem> {

    private ItemList<AdInfo> ads;
    private ItemList<Entrances> entrances;
    private ItemList<String> matchNames;
    private Integer matchId;

    public ItemList<AdInfo> getAds() {
        return ads;
    }

    public ItemList<Entrances> getEntrances() {
        return entrances;
    }

    public ItemList<String> getMatchNames() {
        return matchNames;
    }

    public Integer getMatchId() {
        return matchId;
    }
}
