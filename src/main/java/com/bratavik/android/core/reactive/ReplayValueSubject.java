package com.bratavik.android.core.reactive;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Holds a value and tells of its changes. Subscribing to it directly gives only the values set
 * from then on; replayLast() gives the current value first (when one was set), then the changes.
 */
public class ReplayValueSubject<T> extends Observable<T>
        implements com.bratavik.android.core.rx.ObservableProperty<T> {

    private final PublishSubject<T> changes;
    private final BehaviorSubject<T> latest;

    private ReplayValueSubject(PublishSubject<T> changes, BehaviorSubject<T> latest) {
        super(subscriber -> changes.unsafeSubscribe(subscriber));
        this.changes = changes;
        this.latest = latest;
    }

    /**
     * A subject without a value: get() is null and replayLast() waits for the first set.
     */
    public static <T> ReplayValueSubject<T> create() {
        return new ReplayValueSubject<>(PublishSubject.<T>create(), BehaviorSubject.<T>create());
    }

    public static <T> ReplayValueSubject<T> create(T initial) {
        return new ReplayValueSubject<>(PublishSubject.<T>create(), BehaviorSubject.create(initial));
    }

    @Override
    public T get() {
        return latest.getValue();
    }

    @Override
    public void set(T value) {
        latest.onNext(value);
        changes.onNext(value);
    }

    @Override
    public Observable<T> replayLast() {
        return latest.asObservable();
    }
}
