package com.bratavik.android.ui.binding.property;

import android.databinding.BaseObservable;

/**
 * A value a view model hands to its layout's binding: the binding reads it with get() (or
 * getValue()), and set() redraws what is bound to it. Safe to set from any thread: the binding
 * schedules its redraw itself.
 */
public class Property<T> extends BaseObservable {
    private volatile T value;

    public Property(T value) {
        this.value = value;
    }

    public static <T> Property<T> create(T value) {
        return new Property<>(value);
    }

    public static <T> Property<T> empty() {
        return new Property<>(null);
    }

    public T get() {
        return value;
    }

    public T getValue() {
        return value;
    }

    public void set(T value) {
        this.value = value;
        notifyChange();
    }
}
