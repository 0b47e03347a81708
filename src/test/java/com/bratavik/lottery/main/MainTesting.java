package com.bratavik.lottery.main;

import android.os.Looper;

import com.bratavik.lottery.core.router.IntentRouter;
import com.bratavik.lottery.main.router.MainIntentRouter;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the main module's tests share. */
public final class MainTesting {

    private MainTesting() {
    }

    /** The app as it starts: LotteryApplication with the main module's router. */
    public static class App extends LotteryApplication {
        @Override
        protected String getAppName() {
            return "彩票";
        }

        @Override
        protected Integer getAppIcon() {
            return null;
        }

        @Override
        protected IntentRouter createRouter() {
            return new MainIntentRouter();
        }
    }

    /** Runs the main thread until the condition holds (server answers come from other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
