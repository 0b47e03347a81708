package com.bratavik.lottery.betting.models;

/**
 * The play category the user last chose on one lottery's betting screen.
 */
public class BettingCategoryUserHabits {

    private final int lotteryType;

    private final Integer category;

    public BettingCategoryUserHabits(int lotteryType, Integer category) {
        this.lotteryType = lotteryType;
        this.category = category;
    }

    public int getLotteryType() {
        return lotteryType;
    }

    public Integer getCategory() {
        return category;
    }
}
