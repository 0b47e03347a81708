package com.bratavik.android.core.reactive;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A value that is itself an Observable: a subscriber gets the current value at once (when there
 * is one), then every value set, also when it equals the previous one.
 */
public class ObservableValue<T> extends Observable<T> {

    private final BehaviorSubject<T> subject;

    private ObservableValue(BehaviorSubject<T> subject) {
        super(subscriber -> subject.unsafeSubscribe(subscriber));
        this.subject = subject;
    }

    /**
     * A value not set yet: getValue() is null and subscribers wait for the first setValue.
     */
    public static <T> ObservableValue<T> create() {
        return new ObservableValue<>(BehaviorSubject.<T>create());
    }

    public static <T> ObservableValue<T> create(T initial) {
        return new ObservableValue<>(BehaviorSubject.create(initial));
    }

    public T getValue() {
        return subject.getValue();
    }

    public void setValue(T value) {
        subject.onNext(value);
    }
}
