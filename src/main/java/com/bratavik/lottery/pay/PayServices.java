package com.bratavik.lottery.pay;

import com.bratavik.android.core.container.ServiceRegistry;
import com.stubs.pay.PayClient;

/**
 * Adds the pay service to the app's service registry. The pay service pays nothing unless a
 * test's own call says otherwise (see PayClient).
 */
public class PayServices {

    public static void register(ServiceRegistry registry) {
        registry.register(PayClient.class, new PayClient());
    }
}
