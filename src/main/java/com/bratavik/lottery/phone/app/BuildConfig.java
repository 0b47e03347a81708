package com.bratavik.lottery.phone.app;

public final class BuildConfig {
    /**
     * Fixed release values: debugging off and build type "release".
     */
    public static final boolean DEBUG = false;

    /**
     * Also forms the push permission name in AppManifest.
     */
    public static final String APPLICATION_ID = "com.hotspot.android.lottery.jc";

    public static final String BUILD_TYPE = "release";

    public static final String CHANNEL = "channel_hotspot_jc";

    public static final int VERSION_CODE = 98;

    public static final String VERSION_NAME = "v6.0.1";
}
