package com.bratavik.lottery.core;

/**
 * App flavour flags read by the member screens. The phone app is the full flavour: neither
 * compact nor lite; simple mode is AppConfig's.
 */
public class AppUtils {

    public static boolean isSimpleMode() {
        return AppConfig.isSimpleMode();
    }

    public static boolean isCompactMode() {
        return false;
    }

    public static boolean isLiteMode() {
        return false;
    }
}
