package com.bratavik.android.ui.views;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratavik.android.core.classes.ReadOnlyList;
import com.bratavik.android.ui.data.ListRequest;
import com.bratavik.android.ui.groups.GroupRecords;
import com.bratavik.android.ui.models.DataPredicate;
import com.bratavik.android.ui.widgets.recycler.adapters.DataAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.SerialSubscription;

/**
 * A RecyclerFragment that loads its pages through the request createRequest() gives: page 1 on
 * the first load (which the subclass starts), a pull down or reload (replacing the rows), the next page when the list's end
 * comes into view or on a pull up, as long as the last page brought records. A page's records are
 * its {@link GroupRecords#getRecords()}.
 */
public abstract class BaseListFragment<E extends GroupRecords<ITEM>, ITEM> extends RecyclerFragment<RecyclerView.ViewHolder, ITEM, E, DataAdapter<RecyclerView.ViewHolder, ITEM>> {
    private SerialSubscription loading = new SerialSubscription();
    private int page;
    private boolean more;
    private View headerView;

    protected abstract ListRequest<E> createRequest();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loading = new SerialSubscription();
        addSubscriptions(loading);
        setLoadMorePredicate(data -> canLoadMore());
        if (headerView != null) {
            addHeaderView(headerView);
        }
    }

    /** Whether initLoad may start the first load. */
    protected boolean shouldAutoLoad() {
        return true;
    }

    /** Loads the first page when shouldAutoLoad() allows it. */
    public void initLoad() {
        if (shouldAutoLoad()) {
            loadData();
        }
    }

    /** Gate for every load; a parent may hold its children's loads back. */
    protected boolean canLoadData() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return canLoadData();
    }

    @Override
    protected boolean canLoadMore() {
        return more;
    }

    /** A view shown above the rows in place of the one set before (null: none); kept for views created later. */
    public void setHeaderView(View view) {
        if (view != headerView && getView() != null) {
            if (headerView != null) {
                concatAdapter.removeHeaderView(headerView);
            }
            if (view != null) {
                addHeaderView(view);
            }
        }
        headerView = view;
    }

    /** Loads the first page. */
    public void loadData() {
        load(1);
    }

    /** A retry of a failed load: loads the first page again. */
    public void onRetryClick(View view) {
        loadData();
    }

    /** Empties the list and loads the first page again. */
    public void reload() {
        resetAdapter();
        load(1);
    }

    @Override
    protected void refreshData() {
        load(1);
    }

    @Override
    protected void loadData(DataPredicate predicate) {
        load(1);
    }

    @Override
    protected void loadMoreData(DataPredicate predicate) {
        if (canLoadMore()) {
            load(page + 1);
        }
    }

    /** After a pull up, the next page; otherwise only the pull indicator ends. */
    @Override
    protected void resetPullState() {
        if (canLoadMore()) {
            loadMoreData(getLoadMorePredicate());
        } else {
            stopPullRefresh();
        }
    }

    @Override
    protected void resetData() {
        clearData();
        page = 0;
        more = false;
    }

    private void load(final int newPage) {
        if (!canLoadData()) {
            stopPullRefresh();
            return;
        }
        loading.set(createRequest().load(newPage)
                .observeOn(AndroidSchedulers.mainThread())
                .lift(getStateReference().<E>operator())
                .subscribe(data -> {
                    if (newPage == 1) {
                        clearData();
                    }
                    page = newPage;
                    ReadOnlyList<ITEM> records = getRecords(data);
                    more = records != null && records.size() > 0;
                    onDataLoaded(data);
                    dataLoader.onNext(data);
                }, error -> {
                    dataLoader.onError(error);
                    onLoadCompleted();
                }, this::onLoadCompleted));
    }

    private ReadOnlyList<ITEM> getRecords(E data) {
        return data == null ? null : data.getRecords();
    }

    /** A page arrived: its records are added to the list. */
    protected void onDataLoaded(E data) {
        ReadOnlyList<ITEM> records = getRecords(data);
        if (records != null) {
            for (ITEM item : records) {
                adapter.getItems().add(item);
            }
        }
    }

    /** A load ended, with data or with an error. */
    protected void onLoadCompleted() {
    }
}
