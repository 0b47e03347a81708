package com.bratavik.android.core.defines;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.BehaviorSubject;

/**
 * The loading state of a screen's data.
 */
public enum State {
    /** Nothing loaded or asked for yet. */
    NONE,
    /** A load is running. */
    LOADING,
    /** The last load ended with data. */
    READY,
    /** The last load failed. */
    FAILED;

    /**
     * Holds the current state of a screen's loads: a request lifted with operator() reports its
     * progress here, and views follow it through replayLast().
     */
    public static final class Reference {

        private final BehaviorSubject<State> subject = BehaviorSubject.create(NONE);

        private Reference() {
        }

        public static Reference create() {
            return new Reference();
        }

        public void set(State state) {
            subject.onNext(state);
        }

        /**
         * The current state at once, then each change.
         */
        public Observable<State> replayLast() {
            return subject.asObservable();
        }

        /**
         * Reports the lifted stream's progress: LOADING when it starts, READY when it completes,
         * FAILED on an error; items and the error pass on unchanged.
         */
        public <T> Observable.Operator<T, T> operator() {
            return child -> {
                set(LOADING);
                return new Subscriber<T>(child) {
                    @Override
                    public void onCompleted() {
                        set(READY);
                        child.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        set(FAILED);
                        child.onError(e);
                    }

                    @Override
                    public void onNext(T t) {
                        child.onNext(t);
                    }
                };
            };
        }
    }
}
