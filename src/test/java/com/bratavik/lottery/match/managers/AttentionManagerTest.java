/*
 * Tests the singleton AttentionManager against the server. It covers following, cancelling and
 * locally removing matches, the loading and change events these emit, and how server errors are
 * handled. Every call takes a callback that bumps the done counter, so the test waits for each
 * answer by its running total. MatchApis.followed reads the server's followed list for lottery
 * type 1001, the type the Jczq calls use here.
 */
package com.bratavik.lottery.match.managers;

import android.app.Activity;

import com.bratavik.android.core.reactive.EventBus;
import com.bratavik.lottery.core.events.LoadingEvent;
import com.bratavik.lottery.match.defines.ScoreLotteryType;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.stubs.server.MatchApis;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static com.bratavik.lottery.testing.Ui.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AttentionManagerTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    /**
     * Counter bumped by every callback; each wait names the total expected after that call, so a
     * callback that never runs leaves its wait stuck.
     */
    private final AtomicInteger done = new AtomicInteger();

    @Test
    public void followCancelAndRemove() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AttentionManager manager = AttentionManager.getInstance();
        // The singleton's state can outlast a test, so any Jczq follows are first removed locally.
        manager.removeAttention(ScoreLotteryType.Jczq, manager.getAttention(ScoreLotteryType.Jczq).toArray(new Integer[0]));
        List<LoadingEvent> loading = new ArrayList<>();
        // Loading events arrive on the global EventBus: the first turns loading on with the adding
        // message, and the second turns it off.
        EventBus.getInstance().toObservable(LoadingEvent.class).subscribe(loading::add);
        List<AttentionManager.AttentionChange> changes = new ArrayList<>();
        manager.getChangeSubject().subscribe(changes::add);

        manager.toggleAttention(activity, ScoreLotteryType.Jczq, 5003, done::incrementAndGet);
        assertTrue(loading.get(0).isLoading());
        assertEquals("正在添加关注赛事...", loading.get(0).getMessage());
        waitFor(() -> done.get() == 1);
        assertFalse(loading.get(1).isLoading());
        assertTrue(changes.get(0).isAttention());
        // The change event carries the followed match ids as an array.
        assertArrayEquals(new Integer[]{5003}, changes.get(0).getScheduleIds());

        manager.toggleAttention(activity, ScoreLotteryType.Jczq, 5004, done::incrementAndGet);
        waitFor(() -> done.get() == 2);
        assertEquals(Arrays.asList(5003, 5004), MatchApis.followed(server.get(), null, 1001));

        manager.cancelAttention(activity, ScoreLotteryType.Jczq, new Integer[]{5003}, done::incrementAndGet);
        waitFor(() -> done.get() == 3);
        assertEquals(Collections.singletonList(5004), MatchApis.followed(server.get(), null, 1001));
        // Here there is one change per call, so index 2 is the cancel.
        assertFalse(changes.get(2).isAttention());

        // Local only: the server keeps its list.
        manager.removeAttention(ScoreLotteryType.Jczq, new Integer[]{5004});
        assertTrue(manager.getAttention(ScoreLotteryType.Jczq).isEmpty());
        assertEquals(Collections.singletonList(5004), MatchApis.followed(server.get(), null, 1001));
        // removeAttention also emits a change, making four in total.
        assertEquals(4, changes.size());

        // A second follow made before the first one's answer is handled keeps the first one.
        manager.toggleAttention(activity, ScoreLotteryType.Jczq, 5003, done::incrementAndGet);
        // Spins with Thread.yield until the server already holds 5003, so that the second follow
        // goes out while the first one's answer may still be unhandled.
        while (!MatchApis.followed(server.get(), null, 1001).contains(5003)) {
            Thread.yield();
        }
        manager.toggleAttention(activity, ScoreLotteryType.Jczq, 5005, done::incrementAndGet);
        waitFor(() -> done.get() == 5);
        // Both follows stay on the server, in the order they were made.
        assertEquals(Arrays.asList(5003, 5005), MatchApis.followed(server.get(), null, 1001));
    }

    @Test
    public void serverErrorsLeaveTheFollowedListAlone() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AttentionManager manager = AttentionManager.getInstance();
        // A copy of the Jclq list, kept to compare against after the two failures.
        List<Integer> before = new ArrayList<>(manager.getAttention(ScoreLotteryType.Jclq));

        // The server refuses a match it does not know: its message shows, nothing is followed.
        manager.toggleAttention(activity, ScoreLotteryType.Jclq, 9999, done::incrementAndGet);
        // The server's refusal text appears as a toast.
        waitFor(() -> "比赛不存在: 9999".equals(ShadowToast.getTextOfLatestToast()));

        // An unreachable server reaches the error handler.
        server.get().stop();
        manager.toggleAttention(activity, ScoreLotteryType.Jclq, 6001, done::incrementAndGet);
        // One toast per failure makes two; no callback ran and the local list is unchanged.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(0, done.get());
        assertEquals(before, manager.getAttention(ScoreLotteryType.Jclq));
    }
}
