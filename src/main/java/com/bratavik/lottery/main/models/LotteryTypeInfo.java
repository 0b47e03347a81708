package com.bratavik.lottery.main.models;

/**
 * A lottery row of the betting home: which lottery (and play type and betting category) it
 * opens, its name and description, the "add prize" tips, and whether it is hidden.
 */
public class LotteryTypeInfo {

    private int lotteryType;
    private Integer playType;
    private Integer bettingCategory;
    private String name;
    private String desc;
    private String tips;
    private boolean hide;

    public int getLotteryType() {
        return lotteryType;
    }

    public Integer getPlayType() {
        return playType;
    }

    public Integer getBettingCategory() {
        return bettingCategory;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getTips() {
        return tips;
    }

    public boolean isHide() {
        return hide;
    }
}
