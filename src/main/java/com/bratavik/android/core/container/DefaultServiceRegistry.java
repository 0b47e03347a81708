package com.bratavik.android.core.container;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A registry kept in a map; a second registration under the same type replaces the first.
 */
public class DefaultServiceRegistry implements ServiceRegistry {

    private final Map<Class<?>, Object> services = new LinkedHashMap<>();

    @Override
    public <T> void register(Class<T> type, T instance) {
        services.put(type, instance);
    }

    @Override
    public Map<Class<?>, Object> build() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(services));
    }
}
