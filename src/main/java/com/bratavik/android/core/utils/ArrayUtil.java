package com.bratavik.android.core.utils;

import rx.functions.Func1;

/**
 * Searches in arrays.
 */
public final class ArrayUtil {

    private ArrayUtil() {
    }

    /**
     * The first item the predicate accepts, or null (also for a null array).
     */
    public static <T> T first(T[] array, Func1<T, Boolean> predicate) {
        if (array != null) {
            for (T item : array) {
                if (Boolean.TRUE.equals(predicate.call(item))) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * True when the predicate accepts an item.
     */
    public static <T> boolean contains(T[] array, Func1<T, Boolean> predicate) {
        if (array != null) {
            for (T item : array) {
                if (Boolean.TRUE.equals(predicate.call(item))) {
                    return true;
                }
            }
        }
        return false;
    }
}
