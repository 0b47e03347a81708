/*
 * Checks that RequestListFragment sends the request its subclass makes, turns the answer into rows
 * with extractRows, and shows them through the subclass's view holders. LotteriesFragment asks the
 * server rule for the betting main data and makes one TextView row per lottery, showing its name.
 * The test waits until the adapter has rows, then lays out the list to see that the first child
 * shows the first row.
 */
package com.bratavik.lottery.core.views;

import static com.bratavik.lottery.testing.Ui.show;
import static com.bratavik.lottery.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.ui.R;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.core.services.LotteryEmptyTips;
import com.bratavik.lottery.core.widgets.adapter.ItemViewHolder;
import com.bratavik.lottery.main.models.BettingMainInfo;
import com.bratavik.lottery.main.models.LotteryTypeInfo;
import com.bratavik.lottery.main.requests.BettingMainRequest;
import com.bratavik.lottery.testing.ServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestListFragmentTest {

    /** One row per lottery of the betting main answer, as the calculator list does. */
    public static class LotteriesFragment extends RequestListFragment {
        @Override
        protected LotteryRequest<?> createRequest() {
            return BettingMainRequest.create();
        }

        @Override
        protected List extractRows(Object data) {
            // The rows are the answer's lottery list in its own order, so names.get(0) is the
            // server's first lottery.
            return ((BettingMainInfo) data).getLotterylist().toList();
        }

        @Override
        public ItemViewHolder createViewHolder(ViewGroup parent) {
            return new ItemViewHolder<>(new TextView(parent.getContext()));
        }

        @Override
        public void bindViewHolder(ItemViewHolder holder, Object item, int position) {
            ((TextView) holder.itemView).setText(((LotteryTypeInfo) item).getName());
        }

        /**
         * This reads the adapter's data, not the views, so it works before the list is laid out.
         */
        List<String> names() {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < adapter.getDataCount(); i++) {
                names.add(((LotteryTypeInfo) adapter.getDataItem(i)).getName());
            }
            return names;
        }
    }

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void fillsFromTheServersAnswer() {
        LotteriesFragment fragment = show(LotteriesFragment.class, new LotteryEmptyTips());

        // The answer arrives after show returns, so the test polls until rows appear instead of
        // asserting at once.
        waitFor(() -> !fragment.names().isEmpty());
        List<String> names = fragment.names();
        // Six is every lottery in the betting main answer, the hidden one included, because
        // extractRows passes the whole list through.
        assertEquals(6, names.size());
        RecyclerView list = fragment.getView().findViewById(R.id.bratavik_ui_recycler_view);
        // A RecyclerView creates no child views until it is measured and laid out, and 480 by 2000
        // gives the first row room.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals(names.get(0), ((TextView) list.getChildAt(0)).getText().toString());
    }
}
