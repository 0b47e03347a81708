package com.bratavik.lottery.recommend.defines;

/**
 * The pages of the ranking screen: the screen's own ranking first, then the monthly one.
 */
public enum RankingMainType {
    NEWLY("周榜"), MONTHLY("月榜");

    private final String name;

    RankingMainType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
