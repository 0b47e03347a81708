/*
 * Shared setup for the recommend screen tests. setUp() clears the route record, signs out and
 * installs a MainIntentRouter whose six overridden methods each append a name to routed and return
 * a plain action intent. It also activates the app with the server's ACTIVATE answer and resets
 * the recommend settings to sport type 1 with no sort. userRouter() installs a different router
 * whose marker intents carry extras but are not recorded. open(), page() and items() open a
 * screen, read the page a detail screen's WebView last loaded, and copy a list fragment's records.
 */
package com.bratavik.lottery.recommend.views;

import android.content.Intent;
import android.webkit.WebView;

import com.bratavik.android.ui.views.RecyclerFragment;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.android.ui.widgets.recycler.adapters.DataAdapter;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.requests.ActivateRequest;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.main.router.MainIntentRouter;
import com.bratavik.lottery.recommend.RecommendSettings;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;
import com.bratavik.lottery.testing.Ui;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the recommend screen tests share: the app's router, recording the screens of other parts
 * it is asked for (sign-in is an outside service: its intent is a marker here), the basic data and
 * the recommend settings' defaults, opening a screen and the records a list shows.
 */
final class Screens {

    /**
     * Static, so it is shared by all tests in the JVM; setUp() clears it, and names are appended
     * in call order, for example "detail 1002" and then "detail 1015".
     */
    static final List<String> routed = new ArrayList<>();

    private Screens() {
    }

    static void setUp() throws Exception {
        routed.clear();
        UserSession.getInstance().logout();
        // Each override records a name built from its arguments; for example rankingIntent(1, 2)
        // adds "ranking 1 2". recommendHistory records only the sport type and drops userId.
        // Router methods not overridden keep MainIntentRouter's behaviour.
        Ui.services(new MainIntentRouter() {
            @Override
            public Intent createLoginIntent() {
                return route("login");
            }

            @Override
            public Intent rankingIntent(int sportsType, int rankingType) {
                return route("ranking " + sportsType + " " + rankingType);
            }

            @Override
            public Intent searchIntent() {
                return route("search");
            }

            @Override
            public Intent recommendHistory(int sportsType, Integer userId) {
                return route("history " + sportsType);
            }

            @Override
            public Intent recommendPublish(int sportsType) {
                return route("publish " + sportsType);
            }

            @Override
            public Intent createDetailIntent(int recommendId, String detailUrl) {
                return route("detail " + recommendId);
            }
        });
        // await blocks until the server answers, so activation has completed before any test opens
        // a screen.
        ActivateRequest.onActivateSuccess(await(LotteryRequest.ACTIVATE));
        RecommendSettings.getInstance().setSportType(1);
        RecommendSettings.getInstance().setSortType(null);
    }

    /** The router of the user and history screens' tests: other parts' screens are marker intents. */
    static LoginActivity userRouter() {
        return Ui.services(new MainIntentRouter() {
            @Override
            public Intent createLoginIntent() {
                return new Intent("login");
            }

            @Override
            public Intent recommendPublish(int sportsType) {
                return new Intent("publish").putExtra("sportsType", sportsType);
            }

            @Override
            public Intent createDetailIntent(int recommendId, String detailUrl) {
                return new Intent("detail").putExtra("recommendId", recommendId);
            }
        });
    }

    private static Intent route(String name) {
        routed.add(name);
        return new Intent(name);
    }

    static SingleFragmentActivity open(Intent intent) {
        // The theme is set on the built activity, and Ui.idle then lets work posted during setup
        // run before the caller looks at views.
        SingleFragmentActivity activity = Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        Ui.idle();
        return activity;
    }

    /** The page that a recommendation's detail screen (the intent) loads in its web view. */
    static String page(Intent detail) throws IOException {
        WebView web = open(detail).findViewById(com.bratavik.lottery.core.R.id.core_web_view);
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The records a list shows. */
    @SuppressWarnings("unchecked")
    static <T> List<T> items(RecyclerFragment<?, T, ?, ?> list) throws Exception {
        // RecyclerFragment keeps its adapter in a private field named "adapter", which reflection
        // reads. The items are copied into a new ArrayList, so later adapter changes do not alter
        // the returned list.
        Field field = RecyclerFragment.class.getDeclaredField("adapter");
        field.setAccessible(true);
        return new ArrayList<>(((DataAdapter<?, T>) field.get(list)).getItems());
    }

    /**
     * Returns the ids in record order, so an index in the result is the row's adapter position.
     */
    static List<Integer> ids(List<RecommendRecordsItem> records) {
        List<Integer> ids = new ArrayList<>();
        for (RecommendRecordsItem record : records) {
            ids.add(record.getRecommendInfo().getId());
        }
        return ids;
    }
}
