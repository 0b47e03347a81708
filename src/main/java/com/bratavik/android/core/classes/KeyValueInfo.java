package com.bratavik.android.core.classes;

/**
 * A key with a value to show or carry: a menu item's id and its text, a group title and its rows.
 */
public class KeyValueInfo {

    private final Object key;
    private final Object value;

    public KeyValueInfo(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
