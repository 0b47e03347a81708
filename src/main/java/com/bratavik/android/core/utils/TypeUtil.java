package com.bratavik.android.core.utils;

/**
 * Type checks.
 */
public final class TypeUtil {

    private TypeUtil() {
    }

    /**
     * The object as the type when it is one (a parent fragment that implements a callback), else
     * null.
     */
    public static <T> T getInstance(Class<T> type, Object object) {
        return type.isInstance(object) ? type.cast(object) : null;
    }
}
