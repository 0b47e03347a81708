/*
 * Opens UserRecommendFragment for expert 101 as user 201 through SingleFragmentActivity, and
 * checks the profile, the statistics header and a tab label once the loads have answered. It then
 * taps rows of the nested RecommendListFragment: an unsettled paid pick brings up a
 * PayPasswordDialog, and the free one starts the detail action. After the list's view is
 * recreated, paying from the new rows must still reach the server, whose answer for a user with no
 * coins is a balance toast. The detail helper forces a layout so the rows to tap exist.
 */
package com.bratavik.lottery.recommend.views;

import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.Secrecy;
import com.bratavik.lottery.core.requests.SecretKeyRequest;
import com.bratavik.lottery.core.widgets.password.PayPasswordDialog;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.RecommendTesting;
import com.bratavik.lottery.recommend.binding.RecommendAppItemBinding;
import com.bratavik.lottery.recommend.views.userhome.RecommendListFragment;
import com.bratavik.lottery.recommend.views.userhome.UserRecommendFragment;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user home of the app flavour (the router's isApp() branch): profile, statistics, its lists. */
@RunWith(RobolectricTestRunner.class)
public class AppUserHomeTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void showsProfileStatisticsAndListWhoseRowsPayOrOpen() throws Exception {
        // Set up before the screen is opened, so the screen opens with this router in place.
        Screens.userRouter();
        RecommendTesting.signIn(201);
        // The key from SecretKeyRequest is stored in Secrecy before the screen opens, so the pay
        // steps later in the test run with it set.
        Secrecy.getInstance().setKey(await(SecretKeyRequest.create().asBodyObservable()));
        SingleFragmentActivity home = Screens.open(SingleFragmentActivity.createIntentWithOptions(null, false, false, false,
                UserRecommendFragment.class, UserRecommendFragment.buildArguments(1, 101)));
        // Waits for the profile block to turn visible before reading its texts, since the home
        // load answers after the screen is up.
        Ui.waitFor(() -> home.findViewById(R.id.user_info_layout).getVisibility() == View.VISIBLE);
        assertEquals("老王看球", Ui.text(home.getWindow().getDecorView(), R.id.name_text));
        assertEquals("简介：十年英超研究，专注亚盘", Ui.text(home.getWindow().getDecorView(), R.id.bio_text));
        assertTrue(Ui.text(home.getWindow().getDecorView(), R.id.fans_count_text).startsWith("粉丝："));
        assertTrue(((ViewGroup) home.findViewById(R.id.tags_container)).getChildCount() > 0);
        // The statistics arrive separately, so the test waits again for the range title before it
        // reads the group title.
        Ui.waitFor(() -> "近10场".equals(Ui.text(home.getWindow().getDecorView(), R.id.range_title_1)));
        assertEquals("命中率", Ui.text(home.getWindow().getDecorView(), R.id.first_group_title));
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals("重心推荐", Ui.text(tabs.getTabAt(1).getCustomView(), R.id.recommend_app_tab_item_text));

        // The rows belong to the RecommendListFragment nested in the home, so the RecyclerView is
        // searched for inside that fragment's view.
        RecyclerView rows = Ui.find(Ui.find(home.getSupportFragmentManager(), RecommendListFragment.class).getView(), RecyclerView.class);
        Ui.waitFor(() -> rows.getAdapter().getItemCount() > 2);
        // Newest first: an unsettled 8元 pick (pay first), ..., the free one (opens at once).
        detail(rows, 0).performClick();
        Ui.idle();
        // Tapping the unsettled paid pick opens the pay password dialog instead of the detail.
        assertTrue(Ui.find(home.getSupportFragmentManager(), PayPasswordDialog.class) != null);
        // Row 4 is the free pick, which starts the detail action at once.
        detail(rows, 4).performClick();
        assertEquals("detail", shadowOf(home).getNextStartedActivity().getAction());

        // A list whose view is made anew (as a pager's page is) still pays from its rows.
        RecommendListFragment list = Ui.find(home.getSupportFragmentManager(), RecommendListFragment.class);
        // Rebuilding the view keeps the fragment but gives it a new RecyclerView and rows, so
        // paying must work through the new view.
        Ui.recreateView(list);
        RecyclerView again = Ui.find(list.getView(), RecyclerView.class);
        Ui.waitFor(() -> again.getAdapter().getItemCount() > 2);
        // RecommendRowTest.pay drives the pay dialog. User 201 has no coins, so the server refuses
        // and the toast reports it.
        RecommendRowTest.pay(home, detail(again, 0));
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Measures and lays out the list at 480 by 4000 pixels, so the RecyclerView creates children
     * down to the requested position. getChildAt only counts laid-out children, so without this
     * step the row might not exist.
     */
    private static View detail(RecyclerView rows, int position) {
        // The header leaves the pager no room on the small test screen: give the list its own.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        // The data binding is looked up from the row view to reach its detail view.
        return ((RecommendAppItemBinding) DataBindingUtil.getBinding(rows.getChildAt(position))).detailView;
    }
}
