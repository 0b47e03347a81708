/*
 * Tests the football score list that MainFragmentFactory makes, against the server. It checks
 * matches grouped by day under counted titles, a row's teams, score, minute and red cards, the
 * colour of the running minute, and the tap that opens the match detail. IntentBuilder is given a
 * dynamic proxy for LoginActivity that records its arguments and returns a marker intent. row
 * finds a laid-out row by its home team, and text reads a TextView's text.
 */
package com.bratavik.lottery.match.views.score;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.ui.views.BaseActivity;
import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.main.services.MainFragmentFactory;
import com.bratavik.lottery.match.R;
import com.bratavik.lottery.testing.ServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.bratavik.lottery.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ScoreListFragmentTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void showsTheServersMatchesGroupedAndOpensTheDetail() throws Exception {
        List<Object> detail = new ArrayList<>();
        // Every call on the proxy adds its arguments to detail and returns an intent with action
        // match-detail, both checked at the end.
        IntentBuilder.init(Collections.singletonMap(LoginActivity.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LoginActivity.class}, (proxy, method, args) -> {
                    detail.addAll(Arrays.asList(args));
                    return new Intent("match-detail");
                })));
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // createFragment with the Football id returns the list fragment, cast here to
        // ScoreListFragment.
        ScoreListFragment fragment = (ScoreListFragment) new MainFragmentFactory().createFragment(SportType.Football.getId(), 0);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.bratavik_ui_recycler_view);
        waitFor(() -> row(list, "阿森纳") != null);

        // The live column of Jczq, by match day: each day's title counts its rows.
        List<String> titles = new ArrayList<>();
        List<Integer> counts = new ArrayList<>();
        // Walks the laid-out rows: a group title starts a new count at zero and each match row
        // after it adds one, so a title followed by three match rows gives 3.
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.bratavik_ui_group_title);
            if (title != null) {
                titles.add(((TextView) title).getText().toString());
                counts.add(0);
            } else if (list.getChildAt(i).findViewById(R.id.match_score_home_team) != null) {
                counts.set(counts.size() - 1, counts.get(counts.size() - 1) + 1);
            }
        }
        assertTrue(titles.size() >= 2);
        // The first title must end with a space, its counted rows and the suffix text; the title
        // is passed as the failure message.
        assertTrue(titles.get(0), titles.get(0).endsWith(" " + counts.get(0) + "场比赛"));

        View running = row(list, "阿森纳");
        assertEquals("切尔西", text(running, R.id.match_score_guest_team).toString());
        assertEquals("2 - 1", text(running, R.id.match_score_score).toString());
        assertEquals("56'", text(running, R.id.match_score_status).toString());
        assertEquals("1", text(running, R.id.match_score_guest_red_card).toString());
        // Only the guest has a red card, so the home red-card view is hidden.
        assertEquals(View.GONE, running.findViewById(R.id.match_score_home_red_card).getVisibility());
        assertEquals("21'", text(row(list, "拜仁"), R.id.match_score_status).toString());
        assertEquals("VS", text(row(list, "巴黎"), R.id.match_score_score).toString());

        // The running minute's mark blinks; the minute itself keeps the running colour.
        Thread.sleep(1100);
        // After 1.1 seconds of sleep, waitFor expects the running match's status to have become
        // styled text.
        waitFor(() -> text(row(list, "阿森纳"), R.id.match_score_status) instanceof Spanned);
        Spanned status = (Spanned) text(row(list, "阿森纳"), R.id.match_score_status);
        int running2 = 0;
        for (ForegroundColorSpan span : status.getSpans(0, status.length(), ForegroundColorSpan.class)) {
            // Keeps the colour of a span covering index 1, a character inside the minute such as
            // the 6 of 56'.
            if (status.getSpanStart(span) <= 1 && status.getSpanEnd(span) > 1) {
                running2 = span.getForegroundColor();
            }
        }
        assertEquals(ContextCompat.getColor(activity, R.color.information_text_remarkable3), running2);

        row(list, "阿森纳").performClick();
        // The proxy received the sport, the match id 5003 and the detail page URL built on the
        // server's base URL.
        assertEquals(Arrays.asList(SportType.Football, 5003, server.get().getBaseUrl() + "/matches/5003.html"), detail);
        assertEquals("match-detail", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Returns the first laid-out child whose home team text equals homeTeam, or null; rows not
     * laid out are never seen.
     */
    private static View row(RecyclerView list, String homeTeam) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView team = (TextView) list.getChildAt(i).findViewById(R.id.match_score_home_team);
            if (team != null && homeTeam.contentEquals(team.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static CharSequence text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText();
    }
}
