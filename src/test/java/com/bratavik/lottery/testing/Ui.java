package com.bratavik.lottery.testing;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.container.DefaultServiceRegistry;
import com.bratavik.android.ui.R;
import com.bratavik.android.ui.services.DialogProvider;
import com.bratavik.android.ui.services.EmptyTips;
import com.bratavik.android.ui.services.ImageLoaderProvider;
import com.bratavik.android.ui.services.LoadingProvider;
import com.bratavik.android.ui.services.ToastProvider;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.services.LotteryDialogProvider;
import com.bratavik.lottery.core.services.LotteryEmptyTips;
import com.bratavik.lottery.core.services.LotteryImageLoaderProvider;
import com.bratavik.lottery.core.services.LotteryLoadingProvider;
import com.bratavik.lottery.core.services.LotteryToastProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the app's router and UI services, waiting on the main thread, view searches. */
public final class Ui {

    private Ui() {
    }

    /** Sets up the app's services with the given router, as the app does; returns the router. */
    public static LoginActivity services(LoginActivity router) {
        DefaultServiceRegistry registry = new DefaultServiceRegistry();
        registry.register(LoginActivity.class, router);
        registry.register(EmptyTips.class, new LotteryEmptyTips());
        registry.register(ToastProvider.class, new LotteryToastProvider());
        registry.register(LoadingProvider.class, new LotteryLoadingProvider());
        registry.register(DialogProvider.class, new LotteryDialogProvider());
        registry.register(ImageLoaderProvider.class, new LotteryImageLoaderProvider());
        IntentBuilder.init(registry.build());
        return router;
    }

    /** Shows the fragment as the app's screens do, in a SingleFragmentActivity, with the given empty-list text. */
    public static <T extends Fragment> T show(Class<T> type, EmptyTips tips) {
        return show(type, tips, 0);
    }

    /** As above, in an activity whose theme is only the given one (0: the manifest's). */
    public static <T extends Fragment> T show(Class<T> type, EmptyTips tips, int theme) {
        DefaultServiceRegistry registry = new DefaultServiceRegistry();
        registry.register(EmptyTips.class, tips);
        IntentBuilder.init(registry.build());
        ActivityController<SingleFragmentActivity> controller = Robolectric.buildActivity(SingleFragmentActivity.class,
                SingleFragmentActivity.createIntent(type.getSimpleName(), type, null));
        if (theme != 0) {
            Resources.Theme only = controller.get().getResources().newTheme();
            only.applyStyle(theme, true);
            controller.get().getTheme().setTo(only);
        }
        SingleFragmentActivity activity = controller.setup().get();
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.bratavik_ui_fragment_container));
    }

    /** Destroys the fragment's view and makes a new one on the same instance, as a pager or the back stack does. */
    public static void recreateView(Fragment fragment) {
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, at most 10 s (the server answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            idle();
            Thread.yield();
        }
        idle();
    }

    /** The first fragment of the type, the manager's or a nested one. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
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

    /** The first view of the type in the tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view in the tree whose text is the given one. */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The fragment a SingleFragmentActivity intent shows. */
    public static String fragmentOf(Intent intent) {
        return intent.getStringExtra("bratavik.ui.FRAGMENT");
    }
}
