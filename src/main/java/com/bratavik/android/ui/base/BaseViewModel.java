package com.bratavik.android.ui.base;

import android.databinding.BaseObservable;

/**
 * Base of the view models bound to layouts: knows the page it lives in.
 */
public class BaseViewModel extends BaseObservable {
    protected final Page page;

    public BaseViewModel(Page page) {
        this.page = page;
    }

    public Page getPage() {
        return page;
    }
}
