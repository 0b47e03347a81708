package com.bratavik.android.core.container;

import java.util.Map;

/**
 * Collects the app's services, each under the type callers look it up by, then builds the
 * container handed to IntentBuilder.init.
 */
public interface ServiceRegistry {

    <T> void register(Class<T> type, T instance);

    /**
     * The services registered so far, by type; later registrations do not change it.
     */
    Map<Class<?>, Object> build();
}
