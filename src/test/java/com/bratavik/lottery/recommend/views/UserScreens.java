package com.bratavik.lottery.recommend.views;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.container.DefaultServiceRegistry;
import com.bratavik.android.ui.services.DialogProvider;
import com.bratavik.android.ui.services.EmptyTips;
import com.bratavik.android.ui.services.ImageLoaderProvider;
import com.bratavik.android.ui.services.LoadingProvider;
import com.bratavik.android.ui.services.ToastProvider;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.services.LotteryDialogProvider;
import com.bratavik.lottery.core.services.LotteryEmptyTips;
import com.bratavik.lottery.core.services.LotteryImageLoaderProvider;
import com.bratavik.lottery.core.services.LotteryLoadingProvider;
import com.bratavik.lottery.core.services.LotteryToastProvider;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.main.router.MainIntentRouter;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The recommend screens as the app opens them: its router and services, waiting for the server. */
final class UserScreens {

    private UserScreens() {
    }

    static LoginActivity router() throws Exception {
        DefaultServiceRegistry registry = new DefaultServiceRegistry();
        registry.register(LoginActivity.class, new MainIntentRouter() {
            // Sign-in, publishing and the detail are other parts' screens: marker intents.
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
        registry.register(EmptyTips.class, new LotteryEmptyTips());
        registry.register(DialogProvider.class, new LotteryDialogProvider());
        registry.register(ToastProvider.class, new LotteryToastProvider());
        registry.register(LoadingProvider.class, new LotteryLoadingProvider());
        registry.register(ImageLoaderProvider.class, new LotteryImageLoaderProvider());
        IntentBuilder.init(registry.build());
        return IntentBuilder.of(LoginActivity.class);
    }

    static SingleFragmentActivity open(Intent intent) {
        SingleFragmentActivity activity = Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        return activity;
    }

    /** Runs the main thread until the condition holds (the server answers on other threads). */
    static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first fragment of the type, the activity's or a nested one. */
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

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(SingleFragmentActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(com.bratavik.android.ui.R.id.bratavik_ui_fragment_container);
    }

    /** The first RecyclerView under the view. */
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
