package com.bratavik.lottery.core;

import com.bratavik.lottery.core.models.BasicData;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * Holds the server's basic data for the whole app (activation brings it).
 */
public final class LotteryApp {

    private static final LotteryApp INSTANCE = new LotteryApp();

    private final BehaviorSubject<BasicData> basicData = BehaviorSubject.create();

    private LotteryApp() {
    }

    public static LotteryApp getInstance() {
        return INSTANCE;
    }

    /**
     * The basic data, or null before it arrives.
     */
    public BasicData getBasicData() {
        return basicData.getValue();
    }

    public void setBasicData(BasicData data) {
        basicData.onNext(data);
    }

    /**
     * The selected part of the basic data now (when there is one) and after each change.
     */
    public <R> Observable<R> observeBasicData(Func1<BasicData, R> selector) {
        return basicData.map(selector);
    }
}
