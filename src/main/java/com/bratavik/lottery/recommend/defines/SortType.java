package com.bratavik.lottery.recommend.defines;

/**
 * Orders of the recommendation list (60101 "sortType"): newest first, best expert record first,
 * highest price first.
 */
public enum SortType {
    TIME(1, "最新发布"), RECORD(2, "战绩最佳"), PRICE_HIGH(3, "价格最高");

    private final int id;
    private final String name;

    SortType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The sort of the id; TIME for an unknown id.
     */
    public static SortType getSortType(int id) {
        for (SortType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return TIME;
    }
}
