package com.bratavik.lottery.core.config.bd;

/**
 * Play types of the Beijing single-match lottery (Bjdc) that the betting home shows apart.
 */
public enum BjdcPlayTypeConfig {
    /** 胜负过关: win/lose parlay (play type 6). */
    HWinLose(6);

    private final int id;

    BjdcPlayTypeConfig(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
