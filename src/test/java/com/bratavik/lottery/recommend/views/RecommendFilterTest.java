/*
 * Robolectric tests that drive the recommend filter screens by clicks and check both their
 * validation toasts and the result they return. The first test opens the recommend list and
 * follows its filter button into a second activity that it opens by hand. It confirms a choice
 * there, passes the result back with receiveResult, and compares the reloaded list with a request
 * that carries the same filters. The toast assertions depend on the order in which the filter
 * checks its groups, so they must stay in that order. The private helpers find the list fragment
 * and the filter page that shows a given heading.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.phone.app.IntentFactory;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.requests.RecommendRequest;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.bratavik.lottery.recommend.views.Screens.ids;
import static com.bratavik.lottery.recommend.views.Screens.items;
import static com.bratavik.lottery.testing.ServerStandIn.await;
import static com.bratavik.lottery.testing.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recommend filter (RecommendFilterTabsFragment with its two pages), opened from the list's filter
 * button, and the league filter (MatchFilterFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFilterTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Before
    public void setUp() throws Exception {
        Screens.setUp();
    }

    @Test
    public void filterReturnsTheSelectionAndTheListReloadsFiltered() throws Exception {
        SingleFragmentActivity screen = Screens.open(new IntentFactory().createRecommendIntent());
        // The list loads asynchronously. It is looked up on every poll because the fragment can
        // still be missing, and the wait ends only once all 17 unfiltered records are shown.
        Ui.waitFor(() -> list(screen) != null && list(screen).getItemCount() == 17);
        screen.findViewById(R.id.filter).performClick();
        // Robolectric only records the started activity. The test opens it itself and later hands
        // this same intent to receiveResult, so the reply matches the request.
        Intent filterIntent = shadowOf(screen).getNextStartedActivity();
        SingleFragmentActivity filter = Screens.open(new Intent(filterIntent));
        // Pages whose views are made anew (as the pager does) still invert their options once.
        for (Fragment page : Ui.find(filter.getSupportFragmentManager(), RecommendFilterTabsFragment.class)
                .getChildFragmentManager().getFragments()) {
            Ui.recreateView(page);
        }
        // page picks a pager page by a heading it shows, so scheme is the page holding the pay,
        // league and content choices and expert is the one holding expert levels.
        View scheme = page(filter, "付费选择");
        View expert = page(filter, "专家等级");
        View ok = withText(filter.getWindow().getDecorView(), "确定");
        // Every pay type, content type and league starts selected; invert clears them.
        assertTrue(((android.widget.Checkable) withText(scheme, "英超")).isChecked());
        scheme.findViewById(R.id.invert_selection).performClick();
        assertFalse(((android.widget.Checkable) withText(scheme, "英超")).isChecked());
        // Each confirm stops at the first empty group, in the order pay type, league, content
        // type, expert level. Refilling one group per step makes each toast appear in turn.
        ok.performClick();
        assertEquals("请至少选择1种付费方式", ShadowToast.getTextOfLatestToast());
        withText(scheme, "收费").performClick();
        ok.performClick();
        assertEquals("请至少选择1个赛事", ShadowToast.getTextOfLatestToast());
        withText(scheme, "英超").performClick();
        ok.performClick();
        assertEquals("请至少选择1种推荐类型", ShadowToast.getTextOfLatestToast());
        withText(scheme, "专家推荐").performClick();
        expert.findViewById(R.id.invert_selection).performClick();
        ok.performClick();
        assertEquals("请至少选择1个专家等级", ShadowToast.getTextOfLatestToast());
        // A refused confirm leaves the filter open, so its result is not yet set.
        assertFalse(filter.isFinishing());
        // After select all, two clicks change the expert tags. The request below encodes the final
        // choice as pay type 2, content type 1, league 英超, levels 1 to 3 and tag types 1, 2 and 6.
        expert.findViewById(R.id.select_all).performClick();
        withText(expert, "近10中7").performClick();
        withText(expert, "连红3场").performClick();
        ok.performClick();
        // Only a confirm that passes every check finishes the screen.
        assertTrue(filter.isFinishing());

        // Delivers the filter's result code and intent to the list screen as the answer to
        // filterIntent.
        shadowOf(screen).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The expected ids come straight from the server for the same filters, so the test does
        // not fix which records match.
        List<Integer> filtered = ids(await(RecommendRequest.create(1).setType(1).setSortType(1)
                .setFilterPayType(list(2)).setContentType(list(1)).setMatchNames(new ArrayList<>(Arrays.asList("英超")))
                .setLevels(list(1, 2, 3)).setTagType(list(1, 2, 6))
                .asBodyObservable()).getRecords().toList());
        // A non-empty list shorter than the unfiltered 17 keeps the equality below from passing on
        // an empty or unfiltered list.
        assertTrue(filtered.toString(), !filtered.isEmpty() && filtered.size() < 17);
        Ui.waitFor(() -> {
            try {
                return ids(items(list(screen))).equals(filtered);
            } catch (Exception e) {
                // items declares checked exceptions that the polling lambda cannot throw, so they
                // become assertion failures.
                throw new AssertionError(e);
            }
        });
    }

    /** The user home's filter, opened with no leagues to offer, confirms its default choice. */
    @Test
    public void filterWithoutLeaguesConfirms() {
        // createArguments(null, null) offers no leagues. The default choice must still pass
        // validation and return RESULT_OK.
        SingleFragmentActivity filter = Screens.open(SingleFragmentActivity.createIntent("筛选",
                RecommendFilterFragment.class, RecommendFilterFragment.createArguments(null, null)));
        withText(filter.getWindow().getDecorView(), "确定").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
    }

    @Test
    public void leagueFilterNeedsOneLeague() {
        // With no leagues to offer the league filter opens empty and asks for one.
        SingleFragmentActivity none = Screens.open(SingleFragmentActivity.createIntent("赛事筛选",
                MatchFilterFragment.class, MatchFilterFragment.createArguments(new ArrayList<>(), null)));
        // The empty league list leaves nothing to choose, so confirm is refused with the league
        // toast.
        withText(none.getWindow().getDecorView(), "确定").performClick();
        assertEquals("请至少选择1个联赛", ShadowToast.getTextOfLatestToast());
        Intent intent = SingleFragmentActivity.createIntent("赛事筛选", MatchFilterFragment.class,
                MatchFilterFragment.createArguments(new ArrayList<>(Arrays.asList("英超", "西甲", "德甲")), null));
        SingleFragmentActivity filter = Screens.open(intent);
        View root = filter.getWindow().getDecorView();
        // Invert on the full list leaves no league chosen, so confirm is refused and the screen
        // stays open.
        root.findViewById(R.id.invert_selection_button).performClick();
        withText(root, "确定").performClick();
        assertEquals("请至少选择1个联赛", ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());
        // A cleared selection stays cleared when the screen is made anew.
        ActivityController<SingleFragmentActivity> again = Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup();
        again.get().findViewById(R.id.invert_selection_button).performClick();
        again.recreate();
        assertFalse(((android.widget.Checkable) withText(again.get().getWindow().getDecorView(), "英超").getParent()).isChecked());
        // Worked through on the first screen: select all gives {英超, 西甲, 德甲}, the click leaves {英超,
        // 德甲}, and invert leaves {西甲}, which is the expected result.
        root.findViewById(R.id.select_all_button).performClick();
        ((View) withText(root, "西甲").getParent()).performClick();
        root.findViewById(R.id.invert_selection_button).performClick();
        withText(root, "确定").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertEquals(Arrays.asList("西甲"),
                shadowOf(filter).getResultIntent().getStringArrayListExtra(MatchFilterFragment.KEY_FILTER_LIST));
    }

    /**
     * Can return null before the fragment is attached, which is why the first test's wait checks
     * for null.
     */
    private static RecommendRecordListFragment list(SingleFragmentActivity screen) {
        return Ui.find(screen.getSupportFragmentManager(), RecommendRecordListFragment.class);
    }

    /**
     * Scans the tabs fragment's child pages and returns the view of the first one whose view
     * contains the heading text. If no page has it, it fails with the heading as the message.
     */
    private static View page(SingleFragmentActivity filter, String section) {
        for (Fragment page : Ui.find(filter.getSupportFragmentManager(), RecommendFilterTabsFragment.class)
                .getChildFragmentManager().getFragments()) {
            if (withText(page.getView(), section) != null) {
                return page.getView();
            }
        }
        throw new AssertionError(section);
    }

    /**
     * Overloads list by argument type and returns a growable copy of the codes for the request
     * setters.
     */
    private static ArrayList<Integer> list(Integer... codes) {
        return new ArrayList<>(Arrays.asList(codes));
    }
}
