package com.bratavik.android.core.data;

import com.bratavik.android.core.defines.State;

import rx.Observable;
import rx.Observer;
import rx.subjects.BehaviorSubject;

/**
 * Keeps what a screen's loads deliver: requests are subscribed to it (it is an Observer that may
 * be subscribed again for each reload), and views follow the data and the outcome. It belongs to
 * the fragment, so a new view gets the last data at once. An error does not end the streams: it
 * turns the state to FAILED and a later load can still deliver data.
 */
public final class DataLoader<E> implements Observer<E> {

    private final BehaviorSubject<E> data = BehaviorSubject.create();
    private final BehaviorSubject<State> state = BehaviorSubject.create(State.NONE);

    private DataLoader() {
    }

    public static <E> DataLoader<E> create() {
        return new DataLoader<>();
    }

    /**
     * The last loaded value at once (when there is one), then each new one.
     */
    public Observable<E> observe() {
        return data.asObservable();
    }

    /**
     * Same stream as observe(): every loaded value.
     */
    public Observable<E> observeData() {
        return data.asObservable();
    }

    /**
     * The outcome of the loads: NONE before the first, then READY or FAILED.
     */
    public Observable<State> observeState() {
        return state.asObservable();
    }

    @Override
    public void onNext(E e) {
        data.onNext(e);
        state.onNext(State.READY);
    }

    @Override
    public void onError(Throwable e) {
        state.onNext(State.FAILED);
    }

    @Override
    public void onCompleted() {
        // A load ends; the loader stays open for the next one.
    }
}
