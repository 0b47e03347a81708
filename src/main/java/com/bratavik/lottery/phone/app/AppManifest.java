/*
 * Permission names; the push receive permission is the application id plus a fixed suffix.
 */
package com.bratavik.lottery.phone.app;

public final class AppManifest {

    // 推送权限
    public static final class PushPermission {

        // 小米推送接收权限
        public static final String MIPUSH_RECEIVE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.MIPUSH_RECEIVE";

    }

}
