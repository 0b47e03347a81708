/*
 * Tests the rows of the recommend list screen against the local server: opening a free row, paying
 * for a paid one, an expert's own row action, and patching a bought row in place. Before each
 * test, Screens.setUp resets the session, the recorded routes and the settings, and the server's
 * secret key is stored in Secrecy. open() waits until the list holds 17 records. row() lays out
 * the recycler so a given position has a bound holder, and pay() drives the PayPasswordDialog and
 * waits for either a new toast or a new route. The routes recorded in Screens.routed show which
 * detail screens a tap asked for.
 */
package com.bratavik.lottery.recommend.views;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.android.ui.widgets.recycler.holders.BindingViewHolder;
import com.bratavik.lottery.core.Secrecy;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.models.UserInfo;
import com.bratavik.lottery.core.requests.SecretKeyRequest;
import com.bratavik.lottery.core.utils.JsonUtil;
import com.bratavik.lottery.core.widgets.password.PayPasswordDialog;
import com.bratavik.lottery.phone.app.IntentFactory;
import com.bratavik.lottery.recommend.RecommendTesting;
import com.bratavik.lottery.recommend.binding.AbstractRecommendItemBinding;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;
import com.bratavik.stubs.server.RecommendApis;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.bratavik.lottery.recommend.views.Screens.ids;
import static com.bratavik.lottery.recommend.views.Screens.items;
import static com.bratavik.lottery.testing.ServerStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A row of the recommend list: opening, buying, the row's action and its patch after a payment. */
@RunWith(RobolectricTestRunner.class)
public class RecommendRowTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    /**
     * Screens.setUp runs first. It logs out, installs the recording router and activates the app,
     * and only then is the key fetched and stored in the Secrecy singleton.
     */
    @Before
    public void setUp() throws Exception {
        Screens.setUp();
        Secrecy.getInstance().setKey(await(SecretKeyRequest.create().asBodyObservable()));
    }

    /**
     * Signed in as user 201, the free row 1002 routes straight to its detail. The paid row 1015 is
     * refused while the balance is empty and succeeds after a credit of 20, after which the row is
     * patched and the detail page shows the analysis.
     */
    @Test
    public void freeRowOpensAndPaidRowAsksToPay() throws Exception {
        RecommendTesting.signIn(201);
        SingleFragmentActivity screen = open();
        RecommendRecordListFragment list = Ui.find(screen.getSupportFragmentManager(), RecommendRecordListFragment.class);
        // The ids are taken once, in list order, and their positions are reused after the view is
        // recreated. This relies on the reloaded list keeping the same order.
        List<Integer> ids = ids(items(list));
        row(list, ids.indexOf(1002)).recommendItemContent.performClick();
        assertEquals(Collections.singletonList("detail 1002"), Screens.routed);

        // A list whose view is made anew (as a pager's page is) still pays from its rows.
        Ui.recreateView(list);
        Ui.waitFor(() -> list.getItemCount() == 17);
        int paid = ids.indexOf(1015);
        // First payment attempt with no balance: it adds no route and leaves the record without
        // its recommendation text.
        pay(screen, row(list, paid).recommendItemContent);
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Screens.routed.size());
        // items() copies the adapter's list at the time of the call, so each read here sees the
        // records as they are at that moment.
        assertNull(((RecommendRecordsItem) items(list).get(paid)).getRecommendText());
        // Screens.page opens the detail screen as the signed-in user. Before payment the page
        // shows the purchase prompt rather than the analysis.
        assertTrue(Screens.page(new IntentFactory().createDetailIntent(1015, null)).contains("购买后查看分析"));
        // Its detail screen is refused too; its toast comes before the next payment's.
        Ui.waitFor(() -> "获取推荐数据失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Credits user 201 with 20 on the server, so the same payment now succeeds and routes to
        // the detail of 1015.
        RecommendApis.credit(server.get(), 201, 20);
        pay(screen, row(list, paid).recommendItemContent);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("detail 1002", "detail 1015"), Screens.routed);
        // The refresh event patches the bought row in place.
        Ui.waitFor(() -> {
            try {
                return Boolean.TRUE.equals(((RecommendRecordsItem) items(list).get(paid)).getIsPaid());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertNotNull(((RecommendRecordsItem) items(list).get(paid)).getRecommendText());
        // The bought recommendation's page, asked for in the buyer's name, shows its analysis.
        assertTrue(Screens.page(new IntentFactory().createDetailIntent(1015, null)).contains("从近期状态和交锋看，主队占优"));
    }

    /**
     * Signed in as expert 101, the first record that allows top is taken as the expert's own row.
     * Its action button is visible, and tapping it opens a PayPasswordDialog.
     */
    @Test
    public void actionButtonStartsThePurchaseOfTheTopPlace() throws Exception {
        UserSession.getInstance().login(JsonUtil.fromJson("{\"userId\":101,\"expert\":true}", UserInfo.class), "t101");
        SingleFragmentActivity screen = open();
        RecommendRecordListFragment list = Ui.find(screen.getSupportFragmentManager(), RecommendRecordListFragment.class);
        List<RecommendRecordsItem> records = items(list);
        int own = -1;
        // The loop stops at the first record with allowTop true. For example, if index 3 is the
        // first, own becomes 3 and the condition own < 0 ends the loop; until then the ternary
        // keeps own at -1.
        for (int i = 0; i < records.size() && own < 0; i++) {
            own = Boolean.TRUE.equals(records.get(i).getAllowTop()) ? i : -1;
        }
        View action = row(list, own).recommendItemFollow;
        assertEquals(View.VISIBLE, action.getVisibility());
        action.performClick();
        Ui.idle();
        assertNotNull(Ui.find(screen.getSupportFragmentManager(), PayPasswordDialog.class));
    }

    /**
     * The fragment is added asynchronously, so the wait checks for null before counting. 17 is the
     * number of records the server returns for this screen.
     */
    private static SingleFragmentActivity open() {
        SingleFragmentActivity screen = Screens.open(new IntentFactory().createRecommendIntent());
        Ui.waitFor(() -> {
            RecommendRecordListFragment list = Ui.find(screen.getSupportFragmentManager(), RecommendRecordListFragment.class);
            return list != null && list.getItemCount() == 17;
        });
        return screen;
    }

    /** The row at the position of a recommendation list, laid out. */
    static AbstractRecommendItemBinding row(android.support.v4.app.Fragment list, int position) {
        // The recycler is looked up by the UI library's id inside the fragment's own view.
        RecyclerView recycler = (RecyclerView) list.getView().findViewById(com.bratavik.android.ui.R.id.bratavik_ui_recycler_view);
        recycler.scrollToPosition(position);
        // The measure and layout at an exact 480 by 800 after scrollToPosition run the layout pass
        // that binds the holder for the position; without them findViewHolderForAdapterPosition
        // can return null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);
        return (AbstractRecommendItemBinding) ((BindingViewHolder) recycler.findViewHolderForAdapterPosition(position)).getBinding();
    }

    /** Taps the view, types the pay password into the dialog it opens and confirms. */
    static void pay(SingleFragmentActivity screen, View view) {
        // The route count and the latest toast are captured before the tap, so the wait below can
        // tell that something new happened.
        int before = Screens.routed.size();
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        view.performClick();
        Ui.idle();
        AlertDialog alert = (AlertDialog) Ui.find(screen.getSupportFragmentManager(), PayPasswordDialog.class).getDialog();
        ((EditText) alert.findViewById(com.bratavik.lottery.core.R.id.core_pay_password)).setText("123456");
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast is compared by reference, so the wait ends as soon as getTextOfLatestToast
        // returns a different object, even one with the same text.
        Ui.waitFor(() -> ShadowToast.getTextOfLatestToast() != toast || Screens.routed.size() > before);
        // The password dialog must be closed whether the payment was refused or went through.
        assertFalse(alert.isShowing());
    }
}
