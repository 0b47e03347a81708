package com.bratavik.lottery.core.views;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratavik.android.ui.R;
import com.bratavik.android.ui.interfaces.StickyHeaderProvider;
import com.bratavik.android.ui.models.DataPredicate;
import com.bratavik.android.ui.views.RecyclerFragment;
import com.bratavik.android.ui.widgets.recycler.adapters.DataAdapter;
import com.bratavik.lottery.core.models.Group;
import com.bratavik.lottery.core.models.PagedResults;
import com.bratavik.lottery.core.requests.BasePagingLotteryRequest;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.core.widgets.adapters.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * A paged list whose rows are grouped: a group header row (a Group titled with the rows' group
 * title) starts each run of rows with the same title. Pages are loaded with the paging request;
 * pull down loads page 1 again, reaching the end of the list loads the next page. A subclass that
 * is a StickyHeaderProvider gets its header pinned over the list, bound to the group of the first
 * visible row.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class GroupedPagingListFragment
        extends RecyclerFragment<BaseViewHolder, Object, Object, GroupedPagingListFragment.GroupedAdapter> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_ITEM = 1;

    private Subscription request = Subscriptions.empty();
    private int pageIndex;
    private int loadedCount;
    private int totalCount;
    private String lastGroupTitle;
    private View stickyHeader;

    /** The group title of a row; rows with the same title in a run share one header. */
    public abstract String getGroupTitle(Object item);

    public abstract BaseViewHolder createGroupViewHolder(ViewGroup parent);

    public abstract BaseViewHolder createItemViewHolder(ViewGroup parent);

    public abstract void bindGroupViewHolder(BaseViewHolder holder, Object group, int position, boolean pagedList);

    public abstract void bindItemViewHolder(BaseViewHolder holder, Object item, int groupPosition, int groupId, boolean pagedList);

    public GroupHeaderViewHolder<View> createGroupHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public void bindGroupHeader(GroupHeaderViewHolder<View> holder, Group group, int position, boolean isGroupAsHeader) {
    }

    /** The request of a page; its page index is set before it is sent. */
    protected BasePagingLotteryRequest createPagingRequest() {
        return null;
    }

    /** The request that fills the list; by default the paging request. */
    protected LotteryRequest createRequest() {
        return createPagingRequest();
    }

    /** Text shown when the list has no rows; null for the app's default. */
    protected CharSequence getEmptyText() {
        return null;
    }

    /** False when the subclass starts the first load itself (refresh()). */
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    @Override
    protected CharSequence getEmptyTips() {
        CharSequence text = getEmptyText();
        return TextUtils.isEmpty(text) ? super.getEmptyTips() : text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View list = super.onCreateView(inflater, container, savedInstanceState);
        if (!(this instanceof StickyHeaderProvider)) {
            return list;
        }
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stickyHeader = ((StickyHeaderProvider) this).createStickyHeaderView();
        stickyHeader.setVisibility(View.GONE);
        frame.addView(stickyHeader, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyPredicate(data -> adapter.getDataCount() == 0);
        setLoadMorePredicate(data -> loadedCount < totalCount);
        if (stickyHeader != null) {
            ((RecyclerView) view.findViewById(R.id.bratavik_ui_recycler_view)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    updateStickyHeader(recyclerView);
                }
            });
        }
        if (shouldLoadOnCreate()) {
            loadData(null);
        }
    }

    /** Loads the list again from its first page. */
    public void refresh() {
        load(1);
    }

    /** Same as refresh(). */
    public void reload() {
        load(1);
    }

    /** The group of the row at position: the row itself when it is a header, else its header. */
    public Group getGroup(int position) {
        List<Object> rows = adapter == null ? null : adapter.getItems();
        if (rows == null) {
            return null;
        }
        for (int i = Math.min(position, rows.size() - 1); i >= 0; i--) {
            if (rows.get(i) instanceof Group) {
                return (Group) rows.get(i);
            }
        }
        return null;
    }

    private void updateStickyHeader(RecyclerView recyclerView) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition()
                - concatAdapter.getHeaderCount();
        boolean inList = position >= 0 && position < adapter.getDataCount() && getGroup(position) != null;
        stickyHeader.setVisibility(inList ? View.VISIBLE : View.GONE);
        if (inList) {
            ((StickyHeaderProvider) this).bindStickyHeaderView(stickyHeader, position);
        }
    }

    /** A loaded answer; by default a page of results is added to the list. */
    protected void onDataLoaded(Object data) {
        if (data instanceof PagedResults) {
            onResultsLoaded((PagedResults) data);
        } else {
            dataLoader.onNext(data);
        }
    }

    /** Adds the page's records under their group headers. */
    protected void onResultsLoaded(PagedResults results) {
        List<Object> rows = new ArrayList<>();
        if (results.getRecords() != null) {
            for (Object record : results.getRecords()) {
                String title = getGroupTitle(record);
                if (!TextUtils.isEmpty(title) && !title.equals(lastGroupTitle)) {
                    rows.add(new Group(title));
                }
                lastGroupTitle = title;
                rows.add(record);
                loadedCount++;
            }
        }
        totalCount = results.getTotalCount();
        adapter.addItems(rows);
        dataLoader.onNext(results);
    }

    @Override
    protected GroupedAdapter createAdapter() {
        return new GroupedAdapter();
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
        if (loadedCount < totalCount) {
            load(pageIndex + 1);
        }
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
    protected void clearData() {
        super.clearData();
        loadedCount = 0;
        totalCount = 0;
        lastGroupTitle = null;
    }

    @Override
    public void onDestroyView() {
        request.unsubscribe();
        super.onDestroyView();
    }

    private void load(final int page) {
        LotteryRequest lotteryRequest = createRequest();
        if (lotteryRequest == null) {
            return;
        }
        if (lotteryRequest instanceof BasePagingLotteryRequest) {
            ((BasePagingLotteryRequest) lotteryRequest).setPageIndex(page);
        }
        request.unsubscribe();
        Observable<Object> answers = lotteryRequest.asBodyObservable();
        request = answers.lift(getStateReference().operator())
                .subscribe(data -> {
                    if (page == 1) {
                        clearData();
                    }
                    pageIndex = page;
                    onDataLoaded(data);
                }, error -> {
                    dataLoader.onError((Throwable) error);
                    if (!TextUtils.isEmpty(((Throwable) error).getMessage())) {
                        showToast(((Throwable) error).getMessage());
                    }
                });
    }

    /** Header rows and record rows. */
    public class GroupedAdapter extends DataAdapter<BaseViewHolder, Object> {
        @Override
        public int getItemViewType(int position) {
            return getItem(position) instanceof Group ? TYPE_GROUP : TYPE_ITEM;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_GROUP ? createGroupViewHolder(parent) : createItemViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            Object row = getItem(position);
            if (row instanceof Group) {
                bindGroupViewHolder(holder, row, position, true);
            } else {
                int groupPosition = -1;
                for (int i = position; i >= 0; i--) {
                    if (getItem(i) instanceof Group) {
                        groupPosition = i;
                        break;
                    }
                }
                bindItemViewHolder(holder, row, position, groupPosition, true);
            }
        }
    }

    /** A group header row: its root and title views. */
    public static class GroupHeaderViewHolder<V extends View> extends BaseViewHolder {
        private final TextView titleView;

        private GroupHeaderViewHolder(V root, TextView titleView) {
            super(root);
            this.titleView = titleView;
        }

        public static GroupHeaderViewHolder<View> create(View root, TextView title) {
            return new GroupHeaderViewHolder<>(root, title);
        }

        public TextView getTitleView() {
            return titleView;
        }
    }
}
