/*
 * Checks that GroupedPagingListFragment puts a group header row before each run of items with a
 * new group title as pages arrive, and that refresh replaces the rows. PagesRequest answers from
 * fixed JSON without the network: page 1 holds two rows of one group, page 2 holds one row of
 * another, and the total is 3. MatchesFragment reads each item's group from its map and lists the
 * adapter's rows as text, with a leading # marking a header.
 */
package com.bratavik.lottery.core.views;

import static com.bratavik.lottery.testing.Ui.show;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.lottery.core.models.Group;
import com.bratavik.lottery.core.models.PagedResults;
import com.bratavik.lottery.core.requests.BasePagingLotteryRequest;
import com.bratavik.lottery.core.utils.JsonUtil;
import com.bratavik.lottery.core.widgets.adapters.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class GroupedPagingListFragmentTest {

    /** Pages of 2 of 3 rows: the first page, then the rest. */
    public static class PagesRequest extends BasePagingLotteryRequest<PagedResults<Map<String, String>>, PagesRequest> {
        PagesRequest() {
            super(0);
        }

        @Override
        protected Object doBuildParams() {
            // No parameters are needed because asBodyObservable below never sends anything.
            return null;
        }

        @Override
        public Observable<PagedResults<Map<String, String>>> asBodyObservable() {
            // Page 1 gives A and B under one group, and any other index gives C under a second
            // group. A third load would therefore add C again, so the later size check of 5 holds
            // only if no third page is loaded.
            String records = getPageIndex() == 1
                    ? "[{'group':'周一','name':'A'},{'group':'周一','name':'B'}]" : "[{'group':'周二','name':'C'}]";
            // A totalCount of 3 against 2 + 1 records is what tells the paging code the list is
            // complete.
            return Observable.just(JsonUtil.fromJson("{'pageIndex':" + getPageIndex() + ",'totalCount':3,'records':" + records + "}",
                    new TypeToken<PagedResults<Map<String, String>>>() { }.getType()));
        }
    }

    public static class MatchesFragment extends GroupedPagingListFragment {
        @Override
        public String getGroupTitle(Object item) {
            // Every item is a map parsed from the fixed JSON, so this cast holds for each item
            // this fragment gets.
            return ((Map<String, String>) item).get("group");
        }

        @Override
        protected BasePagingLotteryRequest createPagingRequest() {
            return new PagesRequest();
        }

        @Override
        public BaseViewHolder createGroupViewHolder(ViewGroup parent) {
            return new BaseViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public BaseViewHolder createItemViewHolder(ViewGroup parent) {
            return new BaseViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void bindGroupViewHolder(BaseViewHolder holder, Object group, int position, boolean pagedList) {
        }

        @Override
        public void bindItemViewHolder(BaseViewHolder holder, Object item, int groupPosition, int groupId, boolean pagedList) {
        }

        List<String> rows() {
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < adapter.getDataCount(); i++) {
                Object row = adapter.getDataItem(i);
                // Header rows are Group objects and print as # plus their title. Every other row
                // is an item map and prints as its name.
                rows.add(row instanceof Group ? "#" + ((Group) row).getTitle() : ((Map<String, String>) row).get("name"));
            }
            return rows;
        }

        void nextPage() {
            // This calls the same load-more path the list uses when its end comes into view.
            loadMoreData(null);
        }
    }

    @Test
    public void pagesAddRowsUnderTheirGroupHeaders() {
        // The second argument supplies the empty-state text. Both pages have rows, so it does not
        // come into play here.
        MatchesFragment fragment = show(MatchesFragment.class, () -> "暂无");
        // Idling the main looper lets the page 1 result, and the page 2 load it triggers, reach
        // the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        // Page 2 is asked for as soon as the end of page 1 shows; nothing is left after it.
        assertEquals("[#周一, A, B, #周二, C]", fragment.rows().toString());
        // Position 4 is C, the fifth row, and getGroup gives the header it falls under.
        assertEquals("周二", fragment.getGroup(4).getTitle());
        fragment.nextPage();
        shadowOf(Looper.getMainLooper()).idle();
        // Once all 3 records are in, a further load adds nothing: there are still 2 headers and 3
        // items.
        assertEquals(5, fragment.rows().size());

        // Refreshing starts again from page 1 instead of adding to the rows.
        fragment.refresh();
        shadowOf(Looper.getMainLooper()).idle();
        // The result is the same five rows, not ten, so the refresh cleared the list and started
        // again at page 1.
        assertEquals("[#周一, A, B, #周二, C]", fragment.rows().toString());
    }
}
