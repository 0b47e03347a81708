/*
 * Fixed integer ids for bindable properties, plus the next unused id.
 */
package com.bratavik.lottery.recommend;

public class PropertyIds {
    public static final int ALL;
    public static final int VIEW_MODEL;

    public static final int FIRST_FREE_ID = 2;

    static {
        ALL = 0;
        VIEW_MODEL = 1;
    }
}
