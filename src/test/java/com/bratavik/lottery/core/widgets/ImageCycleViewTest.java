/*
 * Checks the banner widget and ad routing. The first test loads the banner ads from the server's
 * betting main answer and feeds them to ImageCycleView with a tap listener. It then steps the main
 * looper's clock to watch the pages turn and stop, and to see a tapped ad reported through the
 * view's tag. The second test registers MainIntentRouter in a fresh container, then checks that
 * Router.navigate starts the web screen for a known page and starts nothing for an unknown one.
 */
package com.bratavik.lottery.core.widgets;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.container.DefaultServiceRegistry;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.helpers.RouteHelper;
import com.bratavik.lottery.core.helpers.Router;
import com.bratavik.lottery.core.models.AdInfo;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.main.models.BettingMainInfo;
import com.bratavik.lottery.main.requests.BettingMainRequest;
import com.bratavik.lottery.main.router.MainIntentRouter;
import com.bratavik.lottery.testing.ServerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageCycleViewTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    @Test
    public void cyclesTheBannerAdsAndReportsTheTappedOne() {
        BettingMainInfo info = await(BettingMainRequest.create().asBodyObservable());
        // The server's banner holds two ads, so positions run 0, 1 and back to 0.
        List<AdInfo> ads = info.getBanner().getAds().toList();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageCycleView banner = new ImageCycleView(activity);
        activity.setContentView(banner);
        List<AdInfo> tapped = new ArrayList<>();
        // 4000 is the turn interval in milliseconds, matching the idleFor steps below. The
        // listener reads the ad from the tapped view's tag.
        banner.setImageResources(ads, (position, view) -> tapped.add((AdInfo) view.getTag()), 4000, 17);
        banner.startImageCycle();

        assertEquals(0, banner.getCurrentPosition());
        // Each 4000 ms of looper time turns one page. With two ads that is 0 to 1, then a wrap
        // from 1 back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(1, banner.getCurrentPosition());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(0, banner.getCurrentPosition());

        banner.stopImageCycle();
        // After stopImageCycle, 8000 ms, two full intervals, pass with no turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
        assertEquals(0, banner.getCurrentPosition());

        // The pager is the banner's first child, and pages are matched to ads by tag identity. The
        // size check of 1 below therefore also shows that only one page carries the first ad.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getTag() == ads.get(0)) {
                page.performClick();
            }
        }
        assertEquals(1, tapped.size());
        // The route target arrives as a map that keeps the page key as the server sent it.
        assertEquals("recommend", tapped.get(0).getRouteTarget().get("page"));
    }

    @Test
    public void aRouteOpensTheScreenItNames() {
        DefaultServiceRegistry registry = new DefaultServiceRegistry();
        // MainIntentRouter is registered under the LoginActivity class before IntentBuilder.init,
        // so a router is in place when navigate runs.
        registry.register(LoginActivity.class, new MainIntentRouter());
        IntentBuilder.init(registry.build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // A web route carries a title and a relative url, and the started intent names WebFragment
        // as the fragment of a SingleFragmentActivity.
        Router.navigate(activity, RouteHelper.parseRoute("{\"page\":\"web\",\"title\":\"走势图\",\"url\":\"/pages/chart.html\"}"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleFragmentActivity.ACTION, started.getAction());
        assertEquals("com.bratavik.lottery.core.views.WebFragment", started.getStringExtra("bratavik.ui.FRAGMENT"));

        // A page name with no screen starts no activity and throws nothing, so the next started
        // activity is null.
        Router.navigate(activity, RouteHelper.parseRoute("{\"page\":\"nowhere\"}"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
