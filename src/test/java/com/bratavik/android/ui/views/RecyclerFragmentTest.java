/*
 * Exercises RecyclerFragment through PagesFragment, whose loads stay open until the test answers
 * them, so the list can be checked between a request and its result. The tests cover the first
 * load and its loading row, pull-to-refresh replacing rows, paging at the end up to lastPage, the
 * empty tips, the tap-to-retry failure row, and a theme lacking the list style. setUp shows the
 * fragment and leaves page 1 requested but unanswered.
 */
package com.bratavik.android.ui.views;

import static com.bratavik.lottery.testing.Ui.idle;
import static com.bratavik.lottery.testing.Ui.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.core.defines.State;
import com.bratavik.android.ui.R;
import com.bratavik.android.ui.models.DataPredicate;
import com.bratavik.android.ui.widgets.recycler.adapters.DataAdapter;
import com.bratavik.android.ui.widgets.stateviews.LoadStateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class RecyclerFragmentTest {

    /** A list whose pages the test answers: each load waits on its own subject. */
    public static class PagesFragment extends RecyclerFragment<RecyclerView.ViewHolder, String, List<String>, TextAdapter> {
        /**
         * Page numbers asked for, in order; the tests count these and index into the list.
         */
        final List<Integer> requestedPages = new ArrayList<>();
        /**
         * Subject of the latest load; answer, or onError on it, finishes that load.
         */
        PublishSubject<List<String>> pending;
        /**
         * Last page whose rows arrived; it stays 0 until the first answer.
         */
        int page;
        int lastPage = 2;

        @Override
        public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // More is allowed only while page < lastPage, so with lastPage 2 nothing is asked
            // after page 2 arrives.
            setLoadMorePredicate(data -> canLoadMore());
            loadData(null);
        }

        private void load(int newPage) {
            requestedPages.add(newPage);
            pending = PublishSubject.create();
            // The state reference's operator is lifted in so this load's progress shows in the
            // state row.
            pending.lift(getStateReference().<List<String>>operator()).subscribe(rows -> {
                // Page 1 means a first load or a refresh, so old rows are cleared; a refresh
                // answering 15 rows after 20 leaves 15.
                if (newPage == 1) {
                    clearData();
                }
                // page moves only when rows arrive, so a failed load keeps the old page for the
                // next loadMoreData.
                page = newPage;
                adapter.getItems().addAll(rows);
                dataLoader.onNext(rows);
            }, dataLoader::onError);
        }

        /**
         * Delivers one result and completes the subject, which then ignores further calls; a new
         * load must start before the next answer.
         */
        void answer(List<String> rows) {
            pending.onNext(rows);
            pending.onCompleted();
        }

        @Override
        protected TextAdapter createAdapter() {
            return new TextAdapter();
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
            // Asks for the page after the last delivered one, for example 2 after page 1.
            load(page + 1);
        }

        @Override
        protected boolean canLoadMore() {
            return page < lastPage;
        }

        @Override
        protected void resetPullState() {
            stopPullRefresh();
        }

        @Override
        protected void resetData() {
            clearData();
        }
    }

    public static class TextAdapter extends DataAdapter<RecyclerView.ViewHolder, String> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // The 40px top and bottom padding gives every row height to scroll through.
            view.setPadding(0, 40, 0, 40);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getItem(position));
        }
    }

    private PagesFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() {
        fragment = show(PagesFragment.class, () -> "Nothing here yet");
        list = (RecyclerView) fragment.getView().findViewById(R.id.bratavik_ui_recycler_view);
        idle();
    }

    private static List<String> rows(int page, int count) {
        List<String> rows = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            rows.add("page " + page + " row " + i);
        }
        return rows;
    }

    private LoadStateView stateRow() {
        // The state row is taken to be the adapter's last position, a ViewGroup whose first child
        // is the LoadStateView.
        View row = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        return (LoadStateView) ((ViewGroup) row).getChildAt(0);
    }

    private String firstRow() {
        return ((TextView) list.getChildAt(0)).getText().toString();
    }

    private void pullDown() {
        View frame = fragment.getView().findViewById(R.id.bratavik_ui_recycler_pull_view);
        long t = SystemClock.uptimeMillis();
        // Drags down from y 100 to 700 over the pull frame, which is expected to start a refresh.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 200, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 700, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 700, 0));
        idle();
    }

    @Test
    public void loadsShowsRowsRefreshesAndLoadsTheNextPageAtTheEnd() {
        // setUp's load asked for page 1, and the last row shows the loading state and its loading
        // text.
        assertEquals(Collections.singletonList(1), fragment.requestedPages);
        assertEquals(State.LOADING, stateRow().getState());
        assertEquals("正在加载…", stateRow().getText().toString());

        fragment.answer(rows(1, 20));
        idle();
        assertEquals(20, fragment.adapter.getItemCount());
        assertEquals("page 1 row 1", firstRow());

        // The pull restarts at page 1, and its answer of 15 rows replaces the 20.
        pullDown();
        assertEquals(2, fragment.requestedPages.size());
        assertEquals(1, (int) fragment.requestedPages.get(1));
        fragment.answer(rows(1, 15));
        idle();
        assertEquals(15, fragment.adapter.getItemCount());

        // Reaching the end asks for page 2, whose 5 rows are appended: 15 + 5 = 20.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        assertEquals(2, (int) fragment.requestedPages.get(2));
        fragment.answer(rows(2, 5));
        idle();
        assertEquals(20, fragment.adapter.getItemCount());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // Page 2 is the last one: canLoadMore() says no, so nothing more is asked.
        assertEquals(3, fragment.requestedPages.size());
    }

    @Test
    public void emptyResultShowsTheEmptyTipsAndFailureReloadsOnTap() {
        // An empty first page shows the tips text that was passed to show.
        fragment.answer(Collections.emptyList());
        idle();
        assertEquals("Nothing here yet", stateRow().getText().toString());

        // Tapping the empty row starts another load, which is then failed so the retry row
        // appears.
        stateRow().performClick();
        fragment.pending.onError(new RuntimeException("offline"));
        idle();
        assertEquals(State.FAILED, stateRow().getState());
        assertEquals("加载失败，点击重试", stateRow().getText().toString());

        stateRow().performClick();
        // Three requests so far: setUp, the tap on the empty row, and this tap on the failed row.
        assertEquals(3, fragment.requestedPages.size());
        fragment.answer(rows(1, 3));
        idle();
        assertEquals(3, fragment.adapter.getItemCount());
        assertTrue(firstRow().startsWith("page 1"));
    }

    @Test
    public void aThemeWithoutTheListStyleGetsTheLibrarysOwnStateRows() {
        // Replaces setUp's fragment with one shown under a plain AppCompat theme; its state row
        // still shows the loading text.
        fragment = show(PagesFragment.class, () -> "", R.style.Theme_AppCompat_Light_NoActionBar);
        list = (RecyclerView) fragment.getView().findViewById(R.id.bratavik_ui_recycler_view);
        idle();
        assertEquals("正在加载…", stateRow().getText().toString());
    }
}
