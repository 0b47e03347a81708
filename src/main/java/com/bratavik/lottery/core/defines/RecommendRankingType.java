package com.bratavik.lottery.core.defines;

/**
 * The expert rankings; the id is the "type" a ranking request sends.
 */
public enum RecommendRankingType {
    HIT(1),
    PROFIT(2),
    RED(3),
    GRAVITY_CENTER(4),
    HOT(5),
    MONTH_HIT(6),
    MONTH_PROFIT(7);

    private final int id;

    RecommendRankingType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The ranking with the id, or null for an unknown id.
     */
    public static RecommendRankingType getRecommendRankingType(int id) {
        for (RecommendRankingType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
