/*
 * Checks that the article screen shows one tab per article page of the activated config. The test
 * installs the main router and feeds the ACTIVATE response from the ServerStandIn into
 * ActivateRequest. It then builds a SingleFragmentActivity from the router's article intent and
 * reads the TabLayout right after setup(), with no idle call in between.
 */
package com.bratavik.lottery.member.views;

import android.support.design.widget.TabLayout;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.requests.ActivateRequest;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.main.router.MainIntentRouter;
import com.bratavik.lottery.member.R;
import com.bratavik.lottery.testing.ServerStandIn;
import com.bratavik.lottery.testing.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {

    /**
     * The rule provides the server whose ACTIVATE response await() blocks on and returns.
     */
    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void showsATabForEachArticlePageOfTheConfig() throws Exception {
        Ui.services(new MainIntentRouter());
        ActivateRequest.onActivateSuccess(await(LotteryRequest.ACTIVATE));
        SingleFragmentActivity activity = Robolectric.buildActivity(SingleFragmentActivity.class,
                IntentBuilder.of(LoginActivity.class).createArticleIntent()).setup().get();

        TabLayout tabs = activity.findViewById(R.id.member_article_main_tab_layout);
        // The config has two article pages, so there are two tabs, and their titles are checked in
        // config order at index 0 and 1.
        assertEquals(2, tabs.getTabCount());
        assertEquals("彩票资讯", tabs.getTabAt(0).getText().toString());
        assertEquals("购彩技巧", tabs.getTabAt(1).getText().toString());
    }
}
