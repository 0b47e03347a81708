package com.bratavik.lottery.recommend.listeners;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.lottery.core.models.AdInfo;
import com.bratavik.lottery.core.models.Entrances;

/**
 * Implemented by a parent fragment that shows the header (ads and entrances) of its child
 * recommendation list; the list hands it each page's header data.
 */
public interface RecommendHeaderHolder {
    void setHeaderData(ItemList<AdInfo> ads, ItemList<Entrances> entrances);
}
