/*
 * A base list fragment that shows a subclass's adapter in a RecyclerView inside a pull-to-refresh
 * frame, with one view for empty and loading states and one for load-more. onAttach reads dividers
 * and state-view layouts from the theme. onViewCreated then builds the layout manager, both state
 * views and the adapter, and wraps them in one ConcatAdapter. It binds the state views to the
 * shared state reference and the data loader, and keeps every binding in one CompositeSubscription
 * that onDestroyView releases. Subclasses supply the adapter and the data methods, which pull
 * gestures and state-view callbacks invoke. Helpers that touch adapter, concatAdapter or the state
 * views work only after onViewCreated has run.
 */
package com.bratavik.android.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.databinding.ObservableArrayList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.core.data.DataLoader;
import com.bratavik.android.core.defines.State;
import com.bratavik.android.ui.R;
import com.bratavik.android.ui.services.EmptyTips;
import com.bratavik.android.ui.models.DataPredicate;
import com.bratavik.android.ui.widgets.recycler.adapters.ConcatAdapter;
import com.bratavik.android.ui.widgets.recycler.adapters.DataAdapter;
import com.bratavik.android.ui.widgets.recycler.decorations.DividerItemDecoration;
import com.bratavik.android.ui.widgets.ptr.PullHandler;
import com.bratavik.android.ui.widgets.ptr.PullUtils;
import com.bratavik.android.ui.widgets.ptr.PtrClassicFrameLayout;
import com.bratavik.android.ui.widgets.ptr.PtrFrameLayout;
import com.bratavik.android.ui.widgets.stateviews.LoadStateView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * <p>
 * 基于RecyclerView和Adapter的Fragment，支持下拉刷新，加载更多，空视图，加载中状态视图，列表头视图等特性。<br>
 * 自定义列表分割线 可以通过重写{@link RecyclerFragment#createItemDecoration()}方法来实现
 * <br>
 * </p>
 *
 * @param <VH> ViewHolder类型
 */
public abstract class RecyclerFragment<VH extends RecyclerView.ViewHolder, ITEM, E, ADAPTER extends DataAdapter<VH, ITEM>> extends BaseFragment {

    /**
     * Can be null if the layout has no pull view; onViewCreated and onStateChanged check for that.
     */
    private PtrClassicFrameLayout pullToRefreshView;

    /**
     * Sits inside concatAdapter after the data items and follows the same state reference and data
     * loader as loadMoreStateView.
     */
    private LoadStateView emptyStateView;

    private LoadStateView loadMoreStateView;

    /**
     * The two predicates are kept here and also pushed into their state views by the setters
     * below.
     */
    private DataPredicate emptyPredicate;

    private DataPredicate loadMorePredicate;

    protected ADAPTER adapter;

    /**
     * Wraps header views, the data adapter and both state views, so RecyclerView positions include
     * headers; convert them with getHeaderCount() before asking the inner adapter.
     */
    protected ConcatAdapter concatAdapter;

    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Starts as an empty subscription, so onDestroyView can unsubscribe even if onViewCreated
     * never ran.
     */
    private Subscription subscription = Subscriptions.empty();

    /**
     * Both state views bind to observe() on this loader, so whatever it emits reaches them.
     */
    protected final DataLoader<E> dataLoader = DataLoader.create();

    /**
     * The two state views and onStateChanged each subscribe to this through replayLast().
     */
    private final State.Reference stateReference = State.Reference.create();

    /**
     * The three dividers come from onAttach and are read back through overridable getters, so a
     * subclass can replace them.
     */
    private Drawable itemDivider;
    
    private Drawable firstDivider;

    private Drawable lastDivider;

    /**
     * Both layout ids stay 0 when onAttach finds no theme or style.
     */
    private int loadStateLayoutId;

    private int loadMoreStateLayoutId;

    /**
     * Reads dividers and state-view layouts from the style that the theme names through
     * recyclerFragmentStyle, or from the library's own Bratavik.RecyclerFragment if it names none.
     * If there is no theme, the method returns early, and all five fields stay null or 0.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Resources.Theme theme = context.getTheme();
        if (theme == null) {
            return;
        }

        TypedArray array = theme.obtainStyledAttributes(R.styleable.Bratavik_Theme_RecyclerFragment);
        if (array == null) {
            return;
        }

        int styleId = array.getResourceId(R.styleable.Bratavik_Theme_RecyclerFragment_recyclerFragmentStyle, R.style.Bratavik_RecyclerFragment);
        array.recycle();
        if (styleId == 0) {
            return;
        }

        TypedArray styleArray = theme.obtainStyledAttributes(styleId, R.styleable.Bratavik_RecyclerFragment);
        if (styleArray == null) {
            return;
        }

        itemDivider = styleArray.getDrawable(R.styleable.Bratavik_RecyclerFragment_recyclerFragmentItemDivider);
        firstDivider = styleArray.getDrawable(R.styleable.Bratavik_RecyclerFragment_recyclerFragmentFirstDivider);
        lastDivider = styleArray.getDrawable(R.styleable.Bratavik_RecyclerFragment_recyclerFragmentLastDivider);
        loadStateLayoutId = styleArray.getResourceId(R.styleable.Bratavik_RecyclerFragment_recyclerFragmentLoadStateLayout, 0);
        loadMoreStateLayoutId = styleArray.getResourceId(R.styleable.Bratavik_RecyclerFragment_recyclerFragmentLoadMoreStateLayout, 0);

        // The style array is recycled only after every read, because a TypedArray must not be read
        // after recycle().
        styleArray.recycle();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.bratavik_ui_recycler, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pullToRefreshView = (PtrClassicFrameLayout) view.findViewById(R.id.bratavik_ui_recycler_pull_view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.bratavik_ui_recycler_view);

        CompositeSubscription compositeSubscription = new CompositeSubscription();
        // Holding the composite here lets onDestroyView release every binding added below with one
        // call.
        this.subscription = compositeSubscription;

        // Set before the adapter; subclasses may override createLayoutManager, and the suspend-bar
        // subclass works only with a LinearLayoutManager.
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        // Inflated from loadStateLayoutId, so onAttach must have run first.
        emptyStateView = createEmptyStateView(recyclerView);
        emptyStateView.setEmptyTips(getEmptyTips());
        compositeSubscription.add(emptyStateView.stateBinder.bind(getStateReference().replayLast()));
        compositeSubscription.add(emptyStateView.dataBinder.bind(dataLoader.observe()));
        emptyStateView.setOnReloadListener(this::onReloadRequested);
        emptyStateView.setOnEmptyOperate(this::onEmptyOperate);

        loadMoreStateView = createLoadMoreStateView(recyclerView);
        compositeSubscription.add(loadMoreStateView.stateBinder.bind(getStateReference().replayLast()));
        compositeSubscription.add(loadMoreStateView.dataBinder.bind(dataLoader.observe()));
        loadMoreStateView.setOnLoadMoreOperate(this::onLoadMoreOperate);

        adapter = createAdapter();
        // The hook runs before items are set and before wrapping, so a subclass can configure the
        // bare adapter.
        onAdapterCreated(adapter);

        // Each new view gets a new empty list, so items shown on an earlier view are not carried
        // over.
        adapter.setItems(new ObservableArrayList<>());
        concatAdapter = new ConcatAdapter(adapter, emptyStateView, loadMoreStateView);
        recyclerView.setAdapter(concatAdapter);
        recyclerView.setItemAnimator(createItemAnimator());

        // Built after concatAdapter exists because the default decoration is given both
        // concatAdapter and adapter; a null list adds no decoration.
        ItemList<RecyclerView.ItemDecoration> decorations = getItemDecorations();
        if (!ItemList.isEmpty(decorations)) {
            for (RecyclerView.ItemDecoration decoration : decorations) {
                recyclerView.addItemDecoration(decoration);
            }
        }

        if (pullToRefreshView != null) {
            // The class name as key gives each subclass its own last-update time.
            pullToRefreshView.setLastUpdateTimeKey(this.getClass().getName());
            pullToRefreshView.setPtrHandler(new PullHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return canRefresh() && PullUtils.canPull(frame, content, header);
                }

                @Override
                public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                    // canLoadMore() is false by default, so pulling up is disabled unless a
                    // subclass enables it.
                    return canLoadMore() && PullUtils.canPull(frame, content, footer);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // The handler is used for both directions: only a pull down calls
                    // refreshData(); a pull up just resets the pull state and loads nothing here.
                    if (pullToRefreshView.isPullDown()) {
                        refreshData();
                    } else {
                        // post投递到主线程执行
                        pullToRefreshView.post(this::postResetPullState);
                    }
                }

                private void postResetPullState() {
                    resetPullState();
                }
            });
        }

        // Subscribed last because onStateChanged calls concatAdapter.setState, which needs the
        // adapter built above.
        compositeSubscription.add(stateReference.replayLast().subscribe(this::onStateChanged));
    }

    /**
     * A reload from the empty view only ends the pull animation; it does not call refreshData().
     */
    private void onReloadRequested() {
        stopPullRefresh();
    }

    /**
     * Both operate callbacks forward the state view's predicate to the subclass's loader.
     */
    private void onEmptyOperate(DataPredicate predicate) {
        loadData(predicate);
    }

    private void onLoadMoreOperate(DataPredicate predicate) {
        loadMoreData(predicate);
    }

    /**
     * Every state goes to concatAdapter. Only READY and FAILED also call refreshComplete() on the pull view;
     * other states leave it as is.
     */
    private void onStateChanged(State state) {
        concatAdapter.setState(state);

        switch (state) {
            case READY:
            case FAILED:
                if (pullToRefreshView != null) {
                    pullToRefreshView.refreshComplete();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // One call releases the state, data and adapter-state bindings made in onViewCreated.
        subscription.unsubscribe();
        super.onDestroyView();
    }

    public State.Reference getStateReference() {
        return stateReference;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Uses the dividers read in onAttach through their getters, which subclasses may override.
        return new DividerItemDecoration(DividerItemDecoration.VERTICAL, concatAdapter, adapter, getItemDivider(), getFirstDivider(), getLastDivider());
    }

    protected ItemList<RecyclerView.ItemDecoration> getItemDecorations() {
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        // Returning null here makes onViewCreated skip decorations.
        return  itemDecoration == null ? null :ItemList.of(createItemDecoration());
    }

    protected Drawable getItemDivider() {
        return itemDivider;
    }

    protected Drawable getFirstDivider() {
        return firstDivider;
    }

    protected Drawable getLastDivider() {
        return lastDivider;
    }

    protected LoadStateView createEmptyStateView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The root of the layout must be a LoadStateView or the cast fails; parent supplies only
        // layout params.
        return (LoadStateView) inflater.inflate(loadStateLayoutId, parent, false);
    }

    protected LoadStateView createLoadMoreStateView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        return (LoadStateView) inflater.inflate(loadMoreStateLayoutId, parent, false);
    }

    protected void addHeaderView(View view) {
        // Needs concatAdapter, so call only after onViewCreated.
        concatAdapter.addHeaderView(view);
    }

    protected abstract ADAPTER createAdapter();

    protected void onAdapterCreated(ADAPTER adapter)
    {}

    protected abstract void refreshData();

    protected abstract void loadData(DataPredicate predicate);

    protected abstract void loadMoreData(DataPredicate predicate);

    protected abstract void resetPullState();

    protected abstract void resetData();

    protected void clearData() {
        // Clears the items only; the state views keep their state.
        adapter.clear();
    }

    protected boolean canRefresh() {
        return true;
    }

    protected boolean canLoadMore() {
        return false;
    }

    protected CharSequence getEmptyTips() {
        return IntentBuilder.of(EmptyTips.class).emptyTips();
    }

    protected void resetAdapter() {
        // The wrapper resets first, then the subclass clears its own data.
        concatAdapter.reset();
        resetData();
    }

    protected void resetAndStopRefresh() {
        resetAdapter();
        // Unlike onStateChanged, this method and the two below call the pull view without a null
        // check, so they need a layout that contains it.
        pullToRefreshView.refreshComplete();
    }

    protected void stopPullRefresh() {
        pullToRefreshView.refreshComplete();
    }

    /**
     * Stops the refresh at the first global layout after this call; the listener then removes
     * itself.
     */
    protected void stopRefreshOnLayout() {
        pullToRefreshView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Guards against a layout pass that arrives before the removal takes effect, so
            // refreshComplete() runs once.
            boolean triggered =false;

            @Override
            public void onGlobalLayout() {
                if (triggered) {
                    return;
                }
                triggered = true;
                pullToRefreshView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                pullToRefreshView.refreshComplete();
            }
        });
    }

    protected void setHeaderCount(int count) {
        // Sets the header count on the inner adapter, apart from the header views added to
        // concatAdapter.
        adapter.setHeaderCount(count);
    }

    protected DataPredicate getEmptyPredicate() {
        return emptyPredicate;
    }

    protected void setEmptyPredicate(DataPredicate emptyPredicate) {
        // The empty view must exist, so call after onViewCreated; the same holds for the load-more
        // setter below.
        this.emptyPredicate = emptyPredicate;
        emptyStateView.setEmptyPredicate(emptyPredicate);
    }

    public DataPredicate getLoadMorePredicate() {
        return loadMorePredicate;
    }

    public void setLoadMorePredicate(DataPredicate loadMorePredicate) {
        this.loadMorePredicate = loadMorePredicate;
        loadMoreStateView.setLoadMorePredicate(loadMorePredicate);
    }

    protected void setRemoteEmptyTips(String tips) {
        // Remote tips go straight to the empty view, apart from the default from getEmptyTips().
        emptyStateView.setRemoteEmptyTips(tips);
    }
}
