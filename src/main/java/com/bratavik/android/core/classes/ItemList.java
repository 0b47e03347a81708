package com.bratavik.android.core.classes;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;

/**
 * An unmodifiable list of items backed by a typed array, so toArray() hands back the element type
 * (an ItemList&lt;Integer&gt; gives an Integer[]). Models read from JSON hold their lists as
 * ItemList; JsonUtil builds them with the element type the model declares.
 */
public class ItemList<T> implements ReadOnlyList<T> {

    private final T[] items;

    private ItemList(T[] items) {
        this.items = items;
    }

    /**
     * A list of the given items, in their order; the array is copied.
     */
    @SafeVarargs
    public static <T> ItemList<T> of(T... items) {
        return new ItemList<>(items.clone());
    }

    /**
     * A list of the items of a collection, typed by the element class given.
     */
    @SuppressWarnings("unchecked")
    public static <T> ItemList<T> of(Class<T> type, java.util.Collection<? extends T> items) {
        T[] array = (T[]) Array.newInstance(type, items.size());
        return new ItemList<>(items.toArray(array));
    }

    /**
     * True for null and for a list without items.
     */
    public static boolean isEmpty(ReadOnlyList<?> list) {
        return list == null || list.size() == 0;
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public T get(int index) {
        return items[index];
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableList(Arrays.asList(items)).iterator();
    }

    /**
     * A copy of the items in an array of the element type.
     */
    public T[] toArray() {
        return items.clone();
    }

    /**
     * A read-only view of the items.
     */
    public List<T> toList() {
        return Collections.unmodifiableList(Arrays.asList(items));
    }

    /**
     * A new modifiable list of the items.
     */
    public ArrayList<T> toArrayList() {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Each item turned by the mapper, in a list of the type given.
     */
    @SuppressWarnings("unchecked")
    public <R> ItemList<R> map(Func1<? super T, ? extends R> mapper, Class<R> type) {
        R[] result = (R[]) Array.newInstance(type, items.length);
        for (int i = 0; i < items.length; i++) {
            result[i] = mapper.call(items[i]);
        }
        return new ItemList<>(result);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemList && Arrays.equals(items, ((ItemList<?>) o).items);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(items);
    }

    @Override
    public String toString() {
        return Arrays.toString(items);
    }
}
