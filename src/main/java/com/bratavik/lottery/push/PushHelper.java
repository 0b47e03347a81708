package com.bratavik.lottery.push;

import android.app.Activity;

import com.bratavik.android.ui.services.UiServices;
import com.stubs.push.PushClient;

/**
 * Push glue of the main screens: registers with the push service (when the app registered one)
 * while a main screen lives.
 */
public class PushHelper {

    public static void onMainCreate(Activity activity) {
        PushClient client = UiServices.find(PushClient.class);
        if (client != null) {
            client.register(activity.getClass().getName());
        }
    }

    public static void onMainDestroy(Activity activity) {
        PushClient client = UiServices.find(PushClient.class);
        if (client != null) {
            client.unregister(activity.getClass().getName());
        }
    }
}
