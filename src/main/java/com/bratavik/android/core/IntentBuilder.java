package com.bratavik.android.core;

import java.util.Collections;
import java.util.Map;

/**
 * The app's service locator: the application fills a ServiceRegistry at start and passes the built
 * container to init; callers then get a service by the type it was registered under, such as the
 * navigation service whose methods build the Intents for the app's screens.
 */
public final class IntentBuilder {

    private static volatile Map<Class<?>, Object> services = Collections.emptyMap();

    private IntentBuilder() {
    }

    public static void init(Map<Class<?>, Object> container) {
        services = container;
    }

    /**
     * The service registered under the type.
     *
     * @throws IllegalStateException when nothing is registered under it
     */
    public static <T> T of(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            throw new IllegalStateException("No service registered for " + type.getName());
        }
        return type.cast(service);
    }
}
