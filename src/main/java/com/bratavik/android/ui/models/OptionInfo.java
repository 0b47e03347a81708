package com.bratavik.android.ui.models;

/**
 * One option of a menu or popup: its key and the name shown. Two options are equal when their
 * keys are.
 */
public class OptionInfo {
    private final Object key;
    private final String name;

    public OptionInfo(Object key, String name) {
        this.key = key;
        this.name = name;
    }

    public Object getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof OptionInfo)) {
            return false;
        }
        Object other = ((OptionInfo) o).key;
        return key == null ? other == null : key.equals(other);
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
