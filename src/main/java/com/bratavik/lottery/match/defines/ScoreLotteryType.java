package com.bratavik.lottery.match.defines;

import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.defines.SportType;

/**
 * The lotteries whose matches the score list shows; its id, which the score requests send, is the
 * id of its lottery (1003, the traditional football group, for Sfc).
 */
public enum ScoreLotteryType {

    Jczq(1001, "竞足", "竞彩足球", SportType.Football, LotteryType.Jczq),

    Bjdc(1004, "北单", "北京单场", SportType.Football, LotteryType.Bjdc),

    Sfc(LotteryType.TRADITION_GROUP_ID, "足彩", "传统足彩", SportType.Football, LotteryType.Toto14),

    Jclq(1002, "竞篮", "竞彩篮球", SportType.Basketball, LotteryType.Jclq);

    private final int id;

    private final String name;

    private final String longName;

    private final SportType sportType;

    private final LotteryType bettingLotteryType;

    ScoreLotteryType(int id, String name, String longName, SportType sportType, LotteryType bettingLotteryType) {
        this.id = id;
        this.name = name;
        this.longName = longName;
        this.sportType = sportType;
        this.bettingLotteryType = bettingLotteryType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLongName() {
        return longName;
    }

    public SportType getSportType() {
        return sportType;
    }

    /**
     * The lottery id of the betting lottery these matches are sold in.
     */
    public int getBettingLotteryType() {
        return bettingLotteryType.getId();
    }

    /**
     * Null for an id no type carries.
     */
    public static ScoreLotteryType getScoreLotteryType(int scoreId) {
        for (ScoreLotteryType type : values()) {
            if (type.id == scoreId) {
                return type;
            }
        }
        return null;
    }

    /**
     * The score type of a betting lottery: its own for the jc and bd lotteries, Sfc for the
     * traditional football ones, and Jczq for any other.
     */
    public static ScoreLotteryType getScoreLotteryTypeFromLotteryId(int lotteryId) {
        LotteryType lotteryType = LotteryType.getLotteryType(lotteryId);
        if (lotteryId == LotteryType.TRADITION_GROUP_ID || (lotteryType != null && lotteryType.isTraditionSports())) {
            return Sfc;
        }
        for (ScoreLotteryType type : values()) {
            if (type.bettingLotteryType == lotteryType) {
                return type;
            }
        }
        return Jczq;
    }
}
