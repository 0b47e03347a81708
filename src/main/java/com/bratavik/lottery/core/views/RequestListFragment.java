package com.bratavik.lottery.core.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.android.ui.models.DataPredicate;
import com.bratavik.android.ui.views.RecyclerFragment;
import com.bratavik.android.ui.widgets.recycler.adapters.DataAdapter;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.core.widgets.adapter.ItemViewHolder;

import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * A list filled by one server request: the subclass gives the request, turns its answer into the
 * rows, and creates and binds the row views. Pull down loads the request again. The layout must
 * hold the RecyclerFragment's list (and optionally its pull view).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class RequestListFragment extends RecyclerFragment<ItemViewHolder, Object, Object, RequestListFragment.RowAdapter> {

    private Subscription request = Subscriptions.empty();

    /** The request whose answer fills the list. */
    protected abstract LotteryRequest<?> createRequest();

    /** The rows of the request's answer. */
    protected abstract List extractRows(Object data);

    public abstract ItemViewHolder createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(ItemViewHolder holder, Object item, int position);

    /** Text shown when the answer has no rows; null for the app's default. */
    protected CharSequence getEmptyText() {
        return null;
    }

    @Override
    protected CharSequence getEmptyTips() {
        CharSequence text = getEmptyText();
        return TextUtils.isEmpty(text) ? super.getEmptyTips() : text;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyPredicate(EMPTY);
        loadData(null);
    }

    @Override
    protected RowAdapter createAdapter() {
        return new RowAdapter();
    }

    @Override
    protected void refreshData() {
        load();
    }

    @Override
    protected void loadData(DataPredicate predicate) {
        load();
    }

    @Override
    protected void loadMoreData(DataPredicate predicate) {
        // One request gives the whole list.
    }

    @Override
    protected void resetPullState() {
        stopPullRefresh();
    }

    @Override
    protected void resetData() {
        clearData();
    }

    @Override
    public void onDestroyView() {
        request.unsubscribe();
        super.onDestroyView();
    }

    private void load() {
        request.unsubscribe();
        request = createRequest().asBodyObservable()
                .lift(getStateReference().operator())
                .subscribe(data -> {
                    List rows = data == null ? null : extractRows(data);
                    if (rows == null) {
                        rows = Collections.emptyList();
                    }
                    clearData();
                    adapter.addItems(rows);
                    dataLoader.onNext(rows);
                }, error -> {
                    dataLoader.onError((Throwable) error);
                    if (!TextUtils.isEmpty(((Throwable) error).getMessage())) {
                        showToast(((Throwable) error).getMessage());
                    }
                });
    }

    private static final DataPredicate EMPTY = data -> data == null || ((List) data).isEmpty();

    /** Rows made and bound by the fragment. */
    public class RowAdapter extends DataAdapter<ItemViewHolder, Object> {
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return RequestListFragment.this.createViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            RequestListFragment.this.bindViewHolder(holder, getItem(position), position);
        }
    }
}
