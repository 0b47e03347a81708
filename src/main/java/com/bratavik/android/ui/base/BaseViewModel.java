package com.bratavik.android.ui.base;

import android.databinding.BaseObservable;

import com.bratavik.android.ui.views.BaseFragment;

import rx.Observable;

/**
 * Base of the view models bound to layouts: knows the page it lives in.
 */
public class BaseViewModel extends BaseObservable {
    protected final Page page;

    public BaseViewModel(Page page) {
        this.page = page;
    }

    /**
     * Ends the stream when the page's view is destroyed (a BaseFragment page); with another page
     * the stream is left as it is.
     */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return page instanceof BaseFragment ? ((BaseFragment) page).<T>bindToLifecycle() : observable -> observable;
    }
}
