/*
 * Tests ScoreFragment hosted in a plain BaseActivity against the server of the ServerStandIn rule.
 * The title popup switches between lottery lists, and the filter buttons post events on the
 * activity's event bus. A follow tap shows a loading dialog, and a failed refresh leaves a retry
 * row that reloads. Events are collected by subscribing a list to the bus before the fragment is
 * added, and rows are found by their text with Ui.withText inside waitFor.
 */
package com.bratavik.lottery.main.views;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bratavik.android.ui.views.BaseActivity;
import com.bratavik.lottery.core.LotteryUrls;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.main.router.MainIntentRouter;
import com.bratavik.lottery.match.defines.ScoreColumnType;
import com.bratavik.lottery.match.events.RefreshEvent;
import com.bratavik.lottery.match.events.ScoreColumnChangedEvent;
import com.bratavik.lottery.match.events.ToggleEvent;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static com.bratavik.lottery.testing.Ui.withText;
import static com.bratavik.lottery.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ScoreFragmentTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void titlePopupSwitchesTheListAndButtonsPostTheirEvents() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<Object> events = new ArrayList<>();
        // Subscribing before the fragment is added catches the first list's own event, which is
        // read as events.get(0).
        activity.getEventBus().subscribe(events::add);
        ScoreFragment fragment = new ScoreFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.getView();
        TextView title = (TextView) view.findViewById(R.id.title);
        // The first list loads from the server, so the test waits for one of its team names before
        // reading the title.
        waitFor(() -> withText(view, "阿森纳") != null);
        assertEquals("竞足", title.getText().toString());
        assertTrue(events.get(0) instanceof ScoreColumnChangedEvent);
        // The first list's event announces the Live column.
        assertEquals(ScoreColumnType.Live, ((ScoreColumnChangedEvent) events.get(0)).getColumnType());
        assertEquals(View.VISIBLE, view.findViewById(R.id.match_type_filter).getVisibility());

        title.performClick();
        // filterPopup is read straight from the fragment; tapping the basketball entry replaces
        // the list, so the football team is gone afterwards.
        withText(fragment.filterPopup.getContentView(), "竞彩篮球").performClick();
        waitFor(() -> withText(view, "凯尔特人") != null);
        assertEquals("竞篮", title.getText().toString());
        assertTrue(withText(view, "阿森纳") == null);

        // After the view is made again, a switch builds one list, not one per view made.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        ((TextView) fragment.getView().findViewById(R.id.title)).performClick();
        // Events are cleared after the popup opens, so only the ones caused by the switch are
        // counted.
        events.clear();
        withText(fragment.filterPopup.getContentView(), "北京单场").performClick();
        waitFor(() -> withText(fragment.getView(), "鹿岛") != null);
        assertEquals(1, events.size()); // the one list's column event

        View view2 = fragment.getView();
        events.clear();
        // reference_data_filter posts a ToggleEvent anchored on that button, then
        // match_type_filter posts a RefreshEvent, in tap order.
        view2.findViewById(R.id.reference_data_filter).performClick();
        view2.findViewById(R.id.match_type_filter).performClick();
        assertSame(view2.findViewById(R.id.reference_data_filter), ((ToggleEvent) events.get(0)).getAnchor());
        assertTrue(events.get(1) instanceof RefreshEvent);
    }

    /**
     * A follow tap shows the loading message until the server answers; after a refresh that
     * failed with rows shown, the retry row under them reloads the list.
     */
    @Test
    public void followShowsItsLoadingAndTheRetryRowReloads() throws Exception {
        // Registers MainIntentRouter through Ui.services before the activity and fragment are
        // made.
        Ui.services(new MainIntentRouter());
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ScoreFragment fragment = new ScoreFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.getView();
        waitFor(() -> withText(view, "阿森纳") != null);

        // After the reset, getTextOfLatestToast only sees toasts shown from here on.
        ShadowToast.reset();
        withText(view, "☆").performClick();
        // The follow tap has just shown a dialog, so the latest dialog is the loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("正在添加关注赛事...", ((TextView) loading.findViewById(R.id.core_loading_message)).getText().toString());
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());

        // Binding a ServerSocket to port 0 takes a free port from the system; once the socket is
        // closed nothing listens there, so requests to it fail to connect.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Pointing the API at the closed port makes the refresh below fail while rows are already
        // shown.
        LotteryUrls.setApiUrl("http://127.0.0.1:" + closedPort + "/api");
        view.findViewById(R.id.match_type_filter).performClick();
        waitFor(() -> withText(view, "加载失败，点击重试") != null);
        // The rows loaded before the failure stay shown alongside the retry row.
        assertTrue(withText(view, "阿森纳") != null);
        // The real server URL is restored before the retry so that the reload can succeed.
        LotteryUrls.setApiUrl(server.get().getUrl());
        ((View) withText(view, "加载失败，点击重试").getParent()).performClick();
        // A successful reload removes the retry row and keeps the rows shown.
        waitFor(() -> withText(view, "加载失败，点击重试") == null && withText(view, "阿森纳") != null);
    }
}
