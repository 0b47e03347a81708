package com.bratavik.lottery.core.requests;

import com.bratavik.android.ui.data.ListRequest;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * A request for one page of a list: the subclass builds its own parameters in doBuildParams and
 * this class adds the page to them ("pageIndex" from 1, "pageSize"). R is the subclass, so its
 * setters chain. As a ListRequest it gives a list its pages: load(page) asks for that page.
 */
public abstract class BasePagingLotteryRequest<T, R extends BasePagingLotteryRequest<T, R>> extends LotteryRequest<T>
        implements ListRequest<T> {

    public static final int DEFAULT_PAGE_SIZE = 20;

    private int pageIndex = 1;
    private int pageSize = DEFAULT_PAGE_SIZE;

    protected BasePagingLotteryRequest(int apiCode) {
        super(apiCode);
    }

    protected BasePagingLotteryRequest(int apiCode, int businessVersion) {
        super(apiCode, businessVersion);
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return self();
    }

    public R setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return self();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** The body of the given page (a server error code reaches onError). */
    @Override
    public Observable<T> load(int page) {
        return setPageIndex(page).asBodyObservable();
    }

    /**
     * The request's own parameters, as a Map (or null for none).
     */
    protected abstract Object doBuildParams();

    @Override
    @SuppressWarnings("unchecked")
    protected final Object buildParams() {
        Object own = doBuildParams();
        Map<String, Object> params = own instanceof Map
                ? new HashMap<>((Map<String, Object>) own) : new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        return params;
    }
}
