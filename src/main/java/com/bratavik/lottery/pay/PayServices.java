package com.bratavik.lottery.pay;

import com.bratavik.android.core.container.ServiceRegistry;

/**
 * The pay module's entries in the app's service registry: none, as nothing in the app looks up a
 * pay service (a recommendation is paid through the server).
 */
public class PayServices {

    public static void register(ServiceRegistry registry) {
    }
}
