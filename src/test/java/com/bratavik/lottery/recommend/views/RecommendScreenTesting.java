package com.bratavik.lottery.recommend.views;

import android.os.Looper;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.container.DefaultServiceRegistry;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.main.router.MainIntentRouter;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** For the publish and detail screens' tests: the app's router, waiting for the server's answers. */
final class RecommendScreenTesting {

    private RecommendScreenTesting() {
    }

    static void setUp() {
        DefaultServiceRegistry registry = new DefaultServiceRegistry();
        registry.register(LoginActivity.class, new MainIntentRouter());
        IntentBuilder.init(registry.build());
    }

    /** Runs the main thread until done (at most 10 s), for answers of the server stand-in. */
    static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
