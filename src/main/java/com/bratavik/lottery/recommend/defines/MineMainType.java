package com.bratavik.lottery.recommend.defines;

/**
 * The pages of "my recommendations", in pager order (PUBLISH first: it is left out for users who
 * are not experts). The id is the list type sent with 60101.
 */
public enum MineMainType {
    PUBLISH(3, "我的发布"), BUY(5, "我的购买"), FOLLOW(4, "我的关注");

    private final int id;
    private final String name;

    MineMainType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public CharSequence getAlias() {
        return name;
    }

    /**
     * The type of the id, null for an unknown id.
     */
    public static MineMainType getMineMainType(int id) {
        for (MineMainType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
