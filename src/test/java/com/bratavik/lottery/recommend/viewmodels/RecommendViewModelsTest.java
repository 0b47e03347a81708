/*
 * Binds ranking and expert view models to their real row layouts through RecommendTesting, and
 * checks the text, icons and visibility the bindings produce from records the ServerStandIn rule
 * returns. The ranking test builds its row twice through rankingRow, before and after user 201
 * follows expert 102, so the follow icon reflects session and server state at binding time. The
 * taps counter backs the click callback handed to the ranking view model, which lets the test see
 * that tapping follow while signed out reaches that callback.
 */
package com.bratavik.lottery.recommend.viewmodels;

import android.view.View;
import android.widget.TextView;

import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.RecommendTesting;
import com.bratavik.lottery.recommend.binding.RecommendExpertItemBinding;
import com.bratavik.lottery.recommend.binding.RecommendRankingListItemBinding;
import com.bratavik.lottery.recommend.models.RecommendExpertInfo;
import com.bratavik.lottery.recommend.models.RecommendRankingInfo;
import com.bratavik.lottery.recommend.requests.RecommendExpertListRequest;
import com.bratavik.lottery.recommend.requests.RecommendRankingRequest;
import com.bratavik.lottery.recommend.requests.UserFollowRequest;
import com.bratavik.lottery.testing.ServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static com.bratavik.lottery.recommend.RecommendTesting.signIn;
import static com.bratavik.lottery.testing.ServerStandIn.await;
import static org.junit.Assert.assertEquals;

/**
 * Ranking and expert view models bound to their layouts, on the server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendViewModelsTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    /**
     * Counts calls to the callback given to RecommendRankingViewModel. It is a field so the method
     * reference built in rankingRow can reach it.
     */
    private final AtomicInteger taps = new AtomicInteger();

    @Test
    public void rankingRowShowsFollowState() {
        RecommendTesting page = new RecommendTesting();
        RecommendRankingListItemBinding row = page.bind(R.layout.recommend_ranking_list_item, rankingRow(page));
        assertEquals("足球小诸葛", row.posterNameView.getText().toString());
        assertEquals("近3中2　命中率:100%", row.statusView.getText().toString());
        assertEquals("2", row.recommendCountsView.getText().toString());
        // Signed out, nobody is followed.
        assertEquals(R.mipmap.recommend_app_icon_follow, (int) row.getViewModel().followIcon.get());
        // Signed out, tapping follow calls the supplied callback exactly once.
        row.followView.performClick();
        assertEquals(1, taps.get());

        // Expert 102 heads the hit ranking's first page. Following him and then binding a fresh
        // view model must switch the icon to the unfollow image.
        signIn(201);
        await(UserFollowRequest.create().setUserId(102).setFollow(true).asSimpleObservable());
        row = page.bind(R.layout.recommend_ranking_list_item, rankingRow(page));
        assertEquals(R.mipmap.recommend_app_icon_unfollow, (int) row.getViewModel().followIcon.get());
        assertEquals(View.VISIBLE, row.followView.getVisibility());
    }

    @Test
    public void expertRowShowsCountsAndFigures() {
        RecommendTesting page = new RecommendTesting();
        // Takes the first record of list 2, and the view model is given the same 2; the row then
        // shows 1 won of 2 as 50%.
        RecommendExpertInfo expert = await(RecommendExpertListRequest.create(2).asBodyObservable()).getRecords().get(0);
        RecommendExpertItemBinding row = page.bind(R.layout.recommend_expert_item, new RecommendExpertViewModel(page, 2, expert));
        assertEquals("篮坛老炮", row.posterNameView.getText().toString());
        assertEquals("近2中1", row.lastTenStatusView.getText().toString());
        assertEquals("2", row.recommendCountsView.getText().toString());
        assertEquals(View.VISIBLE, row.recommendCountsView.getVisibility());
        // The hit rate is the first child of the first item in the win data container, with its
        // value and label in one text separated by a newline.
        TextView hitRate = (TextView) ((android.view.ViewGroup) row.winDataContainer.getChildAt(0)).getChildAt(0);
        assertEquals("50%\n命中率", hitRate.getText().toString());
    }

    /**
     * Fetches the hit ranking anew on each call, so a follow made between two calls shows in the
     * record the view model receives.
     */
    private RecommendRankingViewModel rankingRow(RecommendTesting page) {
        RecommendRankingInfo first = await(RecommendRankingRequest.create(1).setType(RecommendRankingType.HIT.getId())
                .asBodyObservable()).getRecords().get(0);
        return new RecommendRankingViewModel(page, 1, first, RecommendRankingType.HIT, taps::incrementAndGet);
    }
}
