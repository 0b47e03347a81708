/*
 * Page indices that IntentFactory.createTabIntent matches to choose a screen.
 */
package com.bratavik.lottery.phone.app;

/**
 * tab常量
 */
public class TabConstants {
    public static final int PAGE_INDEX = 0;
    public static final int PAGE_LIVE = 1;
    public static final int PAGE_SETTING = 2;
}
