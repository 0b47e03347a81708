package com.bratavik.android.core.rx;

import com.bratavik.android.core.reactive.ReplayValueSubject;

import rx.Observable;

/**
 * A value holder seen through get, set and replayLast; ReplayValueSubject is its implementation.
 */
public interface ObservableProperty<T> {

    /**
     * A property without a value (get() is null).
     */
    static <T> ObservableProperty<T> create() {
        return ReplayValueSubject.create();
    }

    T get();

    void set(T value);

    /**
     * The current value first (when one was set), then each change.
     */
    Observable<T> replayLast();
}
