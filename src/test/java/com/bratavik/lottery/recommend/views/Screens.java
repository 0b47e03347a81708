package com.bratavik.lottery.recommend.views;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.container.DefaultServiceRegistry;
import com.bratavik.android.ui.services.DialogProvider;
import com.bratavik.android.ui.services.EmptyTips;
import com.bratavik.android.ui.services.LoadingProvider;
import com.bratavik.android.ui.services.ToastProvider;
import com.bratavik.android.ui.views.RecyclerFragment;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.android.ui.widgets.recycler.adapters.DataAdapter;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.requests.ActivateRequest;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.core.services.LotteryDialogProvider;
import com.bratavik.lottery.core.services.LotteryEmptyTips;
import com.bratavik.lottery.core.services.LotteryLoadingProvider;
import com.bratavik.lottery.core.services.LotteryToastProvider;
import com.bratavik.lottery.main.router.MainIntentRouter;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Func0;

import static com.bratavik.lottery.testing.ServerStandIn.await;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the recommend screen tests share: the app's router, recording the screens of other parts
 * it is asked for (sign-in is an outside service: its intent is a marker here), the app's UI
 * services, the basic data, and waiting for the server stand-in.
 */
final class Screens {

    static final List<String> routed = new ArrayList<>();

    private Screens() {
    }

    static void setUp() throws Exception {
        routed.clear();
        UserSession.getInstance().logout();
        DefaultServiceRegistry registry = new DefaultServiceRegistry();
        registry.register(LoginActivity.class, new MainIntentRouter() {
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
        registry.register(EmptyTips.class, new LotteryEmptyTips());
        registry.register(ToastProvider.class, new LotteryToastProvider());
        registry.register(LoadingProvider.class, new LotteryLoadingProvider());
        registry.register(DialogProvider.class, new LotteryDialogProvider());
        IntentBuilder.init(registry.build());
        ActivateRequest.onActivateSuccess(await(LotteryRequest.ACTIVATE));
    }

    private static Intent route(String name) {
        routed.add(name);
        return new Intent(name);
    }

    static SingleFragmentActivity open(Intent intent) {
        SingleFragmentActivity activity = Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (the server answers on other threads). */
    static void waitFor(Func0<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            idle();
            Thread.yield();
        }
        idle();
    }

    /** The records a list shows. */
    @SuppressWarnings("unchecked")
    static <T> List<T> items(RecyclerFragment<?, T, ?, ?> list) throws Exception {
        Field field = RecyclerFragment.class.getDeclaredField("adapter");
        field.setAccessible(true);
        return new ArrayList<>(((DataAdapter<?, T>) field.get(list)).getItems());
    }

    static List<Integer> ids(List<RecommendRecordsItem> records) {
        List<Integer> ids = new ArrayList<>();
        for (RecommendRecordsItem record : records) {
            ids.add(record.getRecommendInfo().getId());
        }
        return ids;
    }

    /** The view in the tree whose text is the given one. */
    static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
