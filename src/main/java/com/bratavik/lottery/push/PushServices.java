package com.bratavik.lottery.push;

import com.bratavik.android.core.container.ServiceRegistry;
import com.stubs.push.PushClient;

/**
 * Adds the push service to the app's service registry.
 */
public class PushServices {

    public static void register(ServiceRegistry registry) {
        registry.register(PushClient.class, new PushClient());
    }
}
