package com.bratavik.lottery.member;

import android.os.Looper;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.container.DefaultServiceRegistry;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.main.router.MainIntentRouter;

import static org.robolectric.Shadows.shadowOf;

/** What the member tests share: the app's router as the app sets it up. */
public final class MemberTesting {

    private MemberTesting() {
    }

    public static void setUp() {
        DefaultServiceRegistry registry = new DefaultServiceRegistry();
        registry.register(LoginActivity.class, new MainIntentRouter());
        IntentBuilder.init(registry.build());
    }

    /** Runs what is posted to the main thread (data binding redraws on the next frame). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
