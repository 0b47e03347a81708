package com.bratavik.lottery.match.defines;

/**
 * The columns (tabs) of the score list. The id is the "TYPE" a caller passes to open a column;
 * 1 (Live) is the default.
 */
public enum ScoreColumnType {

    Live(1, "即时"),

    Result(2, "赛果"),

    Attention(3, "关注"),

    BettingScheme(4, "方案");

    private final int id;

    private final String name;

    ScoreColumnType(int id, String name) {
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
     * Null for an id no column carries.
     */
    public static ScoreColumnType getColumnType(Integer id) {
        if (id != null) {
            for (ScoreColumnType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
        }
        return null;
    }
}
