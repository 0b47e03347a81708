package com.bratavik.lottery.recommend.models;

import java.io.Serializable;

/**
 * One figure of an expert's record, e.g. name "近10场命中率", data 70 (a percentage), dataText "70%",
 * in a group ("足球") and range ("近10场").
 */
public class WinData implements Serializable {

    private String nameText;
    private String dataText;
    private float data;
    private String groupTitle;
    private String rangeTitle;

    public String getNameText() {
        return nameText;
    }

    public String getDataText() {
        return dataText;
    }

    public float getData() {
        return data;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getRangeTitle() {
        return rangeTitle;
    }
}
