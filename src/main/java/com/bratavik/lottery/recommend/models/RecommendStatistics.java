package com.bratavik.lottery.recommend.models;

import com.bratavik.android.core.classes.ItemList;

/**
 * An expert's statistics (60203): his win figures and the month's summary (HTML).
 */
public class RecommendStatistics {

    private ItemList<WinData> winInfo;
    private String moonInfo;

    public ItemList<WinData> getWinInfo() {
        return winInfo;
    }

    public String getMoonInfo() {
        return moonInfo;
    }
}
