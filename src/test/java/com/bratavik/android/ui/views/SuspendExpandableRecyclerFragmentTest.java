/*
 * Builds a SuspendExpandableRecyclerFragment over thirty rows, A1 to C10, grouped by their first
 * letter into three headers and 33 adapter positions. The first test taps the A header to collapse
 * it and expand it again. It then scrolls in steps and checks that the suspend bar names the group
 * of the first visible row, meeting A, B and C in turn. The second test checks that a theme
 * without the expandable style still puts one view in the bar.
 */
package com.bratavik.android.ui.views;

import static com.bratavik.lottery.testing.Ui.idle;
import static com.bratavik.lottery.testing.Ui.show;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.ui.R;
import com.bratavik.android.ui.groups.ExpandableGroup;
import com.bratavik.android.ui.groups.GroupRecords;
import com.bratavik.android.ui.models.DataPredicate;
import com.bratavik.android.ui.widgets.recycler.adapters.SuspendAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuspendExpandableRecyclerFragmentTest {

    /** Rows "A1".."C10", grouped by their letter. */
    public static class LettersFragment extends SuspendExpandableRecyclerFragment<RecyclerView.ViewHolder, ExpandableGroup<String>,
            RecyclerView.ViewHolder, String, GroupRecords<String>, LettersAdapter> {

        @Override
        public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Loads as soon as the view exists; there is no paging or refresh, so those overrides
            // stay empty.
            loadData(null);
        }

        @Override
        protected LettersAdapter createAdapter() {
            return new LettersAdapter();
        }

        @Override
        protected void bindSuspendBar(View suspendBarView, int position) {
            ((TextView) suspendBarView).setText(adapter.getGroup(position).getKey().toString());
        }

        @Override
        protected void loadData(DataPredicate predicate) {
            List<String> rows = new ArrayList<>();
            for (char letter = 'A'; letter <= 'C'; letter++) {
                for (int i = 1; i <= 10; i++) {
                    rows.add(letter + "" + i);
                }
            }
            // The rows are appended as one GroupRecords; the expected count of 33 relies on the
            // adapter grouping them through getGroupKey.
            appendData(() -> ItemList.of(String.class, rows));
        }

        @Override
        protected void refreshData() {
        }

        @Override
        protected void loadMoreData(DataPredicate predicate) {
        }

        @Override
        protected void resetPullState() {
        }

        @Override
        protected void resetData() {
        }
    }

    public static class LettersAdapter extends SuspendAdapter<RecyclerView.ViewHolder, ExpandableGroup<String>, RecyclerView.ViewHolder, String> {
        @Override
        protected Object getGroupKey(String item) {
            // The first character is the key, so "B10" gives "B", the same as "B1".
            return item.substring(0, 1);
        }

        @Override
        protected ExpandableGroup<String> createGroup(Object key) {
            return new ExpandableGroup<>(key);
        }

        private static RecyclerView.ViewHolder holder(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            // The 30px padding gives group and item rows the same height for the scroll steps
            // below.
            view.setPadding(0, 30, 0, 30);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        protected RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent) {
            return holder(parent);
        }

        @Override
        protected void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
            ((TextView) holder.itemView).setText(getGroup(groupPosition).getKey().toString());
        }

        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
            return holder(parent);
        }

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
            ((TextView) holder.itemView).setText(getChild(groupPosition, childPosition));
        }
    }

    @Test
    public void groupsExpandAndCollapseAndTheBarShowsTheFirstVisibleRowsGroup() {
        LettersFragment fragment = show(LettersFragment.class, () -> "");
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.bratavik_ui_recycler_view);
        ViewGroup bar = (ViewGroup) fragment.getView().findViewById(R.id.bratavik_ui_recycler_suspend_bar_container);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        idle();
        // 3 headers + 30 rows = 33 positions, so every group starts expanded.
        assertEquals(33, fragment.adapter.getItemCount());

        list.scrollToPosition(0);
        idle();
        // Tapping the A header hides its 10 rows (33 - 10 = 23); a second tap shows them again.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(23, fragment.adapter.getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(33, fragment.adapter.getItemCount());

        StringBuilder shown = new StringBuilder();
        // Scrolls 400, then 800 more, then 1500 more. After each step the bar must name the group
        // of the first visible position, and the three steps are expected to land in A, B and C.
        for (int dy : new int[]{400, 800, 1500}) {
            list.scrollBy(0, dy);
            idle();
            int first = layout.findFirstVisibleItemPosition();
            // getSuspendGroup maps an adapter position to an entry whose group position leads to
            // the group and its key.
            String group = fragment.adapter.getGroup(fragment.adapter.getSuspendGroup(first).getGroupPosition()).getKey().toString();
            assertEquals(group, ((TextView) bar.getChildAt(0)).getText().toString());
            shown.append(group);
        }
        assertEquals("ABC", shown.toString());
    }

    @Test
    public void aThemeWithoutTheExpandableStyleStillGetsTheBar() {
        LettersFragment fragment = show(LettersFragment.class, () -> "", R.style.Theme_AppCompat_Light_NoActionBar);
        idle();
        ViewGroup bar = (ViewGroup) fragment.getView().findViewById(R.id.bratavik_ui_recycler_suspend_bar_container);
        // One child means a bar view was put in the container despite the theme.
        assertEquals(1, bar.getChildCount());
    }
}
