package com.bratavik.android.ui.data;

import rx.Observable;

/**
 * A request for a list's data, page by page.
 */
public interface ListRequest<T> {
    /**
     * The given page (1 = the first): a stream that delivers that page, then completes.
     */
    Observable<T> load(int page);
}
