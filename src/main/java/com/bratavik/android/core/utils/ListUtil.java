package com.bratavik.android.core.utils;

import java.util.Collection;
import java.util.List;

import rx.functions.Func1;

/**
 * Null-safe list helpers.
 */
public final class ListUtil {

    private ListUtil() {
    }

    /**
     * True for null and for an empty collection.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * True when both are null, or both hold equal items in the same order.
     */
    public static boolean isEquals(List<?> a, List<?> b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * True when the predicate accepts an item of the list (false for null).
     */
    public static <T> boolean contains(List<T> list, Func1<T, Boolean> predicate) {
        if (list != null) {
            for (T item : list) {
                if (Boolean.TRUE.equals(predicate.call(item))) {
                    return true;
                }
            }
        }
        return false;
    }
}
