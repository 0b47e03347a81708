package com.bratavik.android.core.reactive.operators;

import rx.Observable;

/**
 * Helpers for the streams of views.
 */
public final class ObservableHelpers {

    private ObservableHelpers() {
    }

    /**
     * The stream with repeats dropped: a view's value stream (a check box's checked state, which
     * gives its value at once) then reaches the subscriber only when the value really changes.
     */
    public static <T> Observable<T> wrap(Observable<T> source) {
        return source.distinctUntilChanged();
    }
}
