package com.bratavik.lottery.recommend.models;

import com.bratavik.android.core.classes.ItemList;

/**
 * One expert of the expert list (60207): his recommendation count, last-ten status (HTML) and
 * win figures.
 */
public class RecommendExpertInfo {

    private SchemePoster poster;
    private Integer recommendCounts;
    private String lastTenStatusText;
    private ItemList<WinData> dataInfo;

    public SchemePoster getPoster() {
        return poster;
    }

    public Integer getRecommendCounts() {
        return recommendCounts;
    }

    public String getLastTenStatusText() {
        return lastTenStatusText;
    }

    public ItemList<WinData> getDataInfo() {
        return dataInfo;
    }
}
