package com.bratavik.android.core.classes;

import rx.functions.Func1;

/**
 * A list that callers only read: its size, its items by index and in order. ItemList is the one
 * implementation; models hand their lists out under this type where callers only read them.
 */
public interface ReadOnlyList<T> extends Iterable<T> {

    int size();

    T get(int index);

    /**
     * The first item the predicate accepts, or null when none does.
     */
    default T firstOrNull(Func1<T, Boolean> predicate) {
        for (T item : this) {
            if (Boolean.TRUE.equals(predicate.call(item))) {
                return item;
            }
        }
        return null;
    }

    /**
     * True for null and for a list without items.
     */
    static boolean isNullOrEmpty(ReadOnlyList<?> list) {
        return list == null || list.size() == 0;
    }
}
