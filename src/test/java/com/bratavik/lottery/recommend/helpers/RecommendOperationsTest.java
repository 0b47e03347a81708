/*
 * Runs the paid-recommendation flow against the ServerStandIn rule. openPaidRecommend shows the
 * pay password dialog, whose result reaches the host fragment, and the host hands it to
 * RecommendOperations to submit the payment. The first attempt, with no coins, must end in a
 * toast, with no refresh event and no started activity. After user 201 is credited 20 coins, the
 * same purchase must post a refresh event for record 1015 at position 2 and open its detail page.
 * Secrecy's key is loaded from the server before the flow starts.
 */
package com.bratavik.lottery.recommend.helpers;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.bratavik.android.core.reactive.EventBus;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.listeners.DialogResultListener;
import com.bratavik.lottery.core.Secrecy;
import com.bratavik.lottery.core.requests.SecretKeyRequest;
import com.bratavik.lottery.core.widgets.password.PayPasswordDialog;
import com.bratavik.lottery.recommend.RecommendTesting;
import com.bratavik.lottery.recommend.events.RecommendRefreshEvent;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.stubs.server.RecommendApis;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.bratavik.lottery.testing.Ui.waitFor;
import static com.bratavik.lottery.testing.ServerStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying a recommendation as a list does it: the pay dialog, its result handed to
 * handleDialogResult, the payment (60501) refused while the account has no coins.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendOperationsTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    /** A list's part in the flow: its dialogs' results go to RecommendOperations. */
    public static class Host extends Fragment implements DialogResultListener {
        /**
         * Set by submitAction's success callback; a refused payment only shows a toast, so buy
         * waits for either one.
         */
        final AtomicBoolean done = new AtomicBoolean();

        @Override
        public void onDialogResult(DialogFragment dialog, BaseDialogFragment.DialogResult result) {
            // handleDialogResult passes the dialog's values to the lambda, which submits them and
            // sets done on success; the trailing empty lambda is a no-op callback.
            RecommendOperations.handleDialogResult(this, dialog, result, (id, password, payType, position, target, url) ->
                    RecommendOperations.submitAction(getActivity(), id, url, target, password, payType, position, () -> done.set(true)), () -> { });
        }
    }

    @Test
    public void payIsRefusedWithoutCoins() {
        // Built only to install its intent router into IntentBuilder.
        new RecommendTesting();
        Secrecy.getInstance().setKey(await(SecretKeyRequest.create().asBodyObservable()));
        RecommendTesting.signIn(201);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        Host host = new Host();
        // commitNow adds the host synchronously, so it is attached before the dialog is opened
        // with it.
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        List<RecommendRefreshEvent> events = new ArrayList<>();
        // Subscribed before buying, so a refresh event posted by a successful payment is kept.
        EventBus.getInstance().toObservable(RecommendRefreshEvent.class).subscribe(events::add);

        buy(activity, host);
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 20 coins cover record 1015's price of 18.
        RecommendApis.credit(server.get(), 201, 20);
        buy(activity, host);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(1015), events.get(0).getRecommendId());
        assertEquals(Integer.valueOf(2), events.get(0).getPosition());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The detail intent's url is the server's base url followed by the record's page path.
        assertEquals(server.get().getBaseUrl() + "/recommend/detail/1015.html", detail.getStringExtra("url"));
    }

    /** Opens the pay dialog for record 1015 (row 2), types the password and confirms. */
    private static void buy(FragmentActivity activity, Host host) {
        host.done.set(false);
        // The toast count taken before the attempt lets the wait tell a new toast from older ones.
        int toasts = ShadowToast.shownToastCount();
        RecommendOperations.openPaidRecommend(activity, host, 1015, 2, () -> { }, null);
        // Runs the pending show transaction, so the dialog is in getFragments.
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = null;
        // The host is in this list too, so the loop keeps only a PayPasswordDialog, the last one
        // found.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PayPasswordDialog) {
                dialog = (DialogFragment) fragment;
            }
        }
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        ((EditText) alert.findViewById(com.bratavik.lottery.core.R.id.core_pay_password)).setText("123456");
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // waitFor polls until the asynchronous submit finishes either way: success sets done,
        // refusal adds a toast.
        waitFor(() -> host.done.get() || ShadowToast.shownToastCount() > toasts);
    }
}
