/*
 * Bundles three ItemLists from one load of the recommendation list, so a single post delivers the
 * header's ads, its entrances and the league names together. The factory and getters pass the same
 * instances through. Nothing here copies or checks them, so null or empty lists reach readers as
 * given.
 */
package com.bratavik.lottery.recommend.events;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.lottery.core.models.AdInfo;
import com.bratavik.lottery.core.models.Entrances;

/**
 * The recommendation list has loaded: the header's ads and entrances, and the leagues it covers.
 */
public class RecommendEvent {

    private final ItemList<AdInfo> adInfos;
    private final ItemList<Entrances> entrances;
    private final ItemList<String> matchNames;

    private RecommendEvent(ItemList<AdInfo> adInfos, ItemList<Entrances> entrances, ItemList<String> matchNames) {
        this.adInfos = adInfos;
        this.entrances = entrances;
        this.matchNames = matchNames;
    }

    public static RecommendEvent create(ItemList<AdInfo> adInfos, ItemList<Entrances> entrances, ItemList<String> matchNames) {
        return new RecommendEvent(adInfos, entrances, matchNames);
    }

    public ItemList<AdInfo> getAdInfos() {
        return adInfos;
    }

    public ItemList<Entrances> getEntrances() {
        return entrances;
    }

    public ItemList<String> getMatchNames() {
        return matchNames;
    }
}
