package com.bratavik.lottery.push;

import android.app.Activity;

import com.bratavik.android.core.IntentBuilder;
import com.stubs.push.PushClient;

/**
 * Push glue of the main screens: registers with the push service while a main screen lives.
 */
public class PushHelper {

    public static void onMainCreate(Activity activity) {
        PushClient client = IntentBuilder.of(PushClient.class);
        if (client != null) {
            client.register(activity.getClass().getName());
        }
    }

    public static void onMainDestroy(Activity activity) {
        PushClient client = IntentBuilder.of(PushClient.class);
        if (client != null) {
            client.unregister(activity.getClass().getName());
        }
    }
}
