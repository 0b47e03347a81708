/*
 * Drives a BaseListFragment through paging. Its request answers pages 1 and 2 with 15 rows each
 * and any later page with none. The test scrolls to the end several times so the fragment asks for
 * more, and expects exactly pages 1 to 3 to be requested and 30 rows shown. A reload then starts
 * again from a single page.
 */
package com.bratavik.android.ui.views;

import static com.bratavik.lottery.testing.Ui.show;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.ui.R;
import com.bratavik.android.ui.data.ListRequest;
import com.bratavik.android.ui.groups.GroupRecords;
import com.bratavik.android.ui.widgets.recycler.adapters.DataAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {

    /** Two pages of 15 rows, then an empty page. */
    public static class TwoPagesFragment extends BaseListFragment<GroupRecords<String>, String> {
        /**
         * Every page number passed to the request, in call order.
         */
        final List<Integer> requestedPages = new ArrayList<>();

        @Override
        public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Starts loading once the view exists; the first request is expected to be page 1.
            initLoad();
        }

        @Override
        protected ListRequest<GroupRecords<String>> createRequest() {
            return page -> {
                requestedPages.add(page);
                List<String> rows = new ArrayList<>();
                // The page <= 2 check in the loop condition makes page 3 and later come back
                // empty; for example, page 3 gives zero rows.
                for (int i = 1; page <= 2 && i <= 15; i++) {
                    rows.add("page " + page + " row " + i);
                }
                GroupRecords<String> records = () -> ItemList.of(String.class, rows);
                return Observable.just(records);
            };
        }

        @Override
        protected DataAdapter<RecyclerView.ViewHolder, String> createAdapter() {
            return new RecyclerFragmentTest.TextAdapter();
        }
    }

    @Test
    public void loadsPageAfterPageAtTheEndUntilAPageIsEmpty() {
        TwoPagesFragment fragment = show(TwoPagesFragment.class, () -> "");
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.bratavik_ui_recycler_view);
        // Each round idles so a requested page can arrive, then scrolls to the last row, which can
        // trigger the next request.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 2, 3), fragment.requestedPages);
        // The empty page 3 adds nothing and no fourth page is asked for, so the list holds 15 + 15
        // = 30 rows.
        assertEquals(30, fragment.adapter.getItemCount());

        fragment.reload();
        shadowOf(Looper.getMainLooper()).idle();
        // A reload replaces rather than appends: only page 1's 15 rows remain.
        assertEquals(15, fragment.adapter.getItemCount());
    }
}
