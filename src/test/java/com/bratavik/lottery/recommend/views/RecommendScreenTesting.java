package com.bratavik.lottery.recommend.views;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingUtil;
import android.os.Looper;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.container.DefaultServiceRegistry;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.main.router.MainIntentRouter;
import com.bratavik.lottery.recommend.DataBinderMapperImpl;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** For the recommend screens' tests: the app's router, data binding, waiting for answers. */
final class RecommendScreenTesting {

    private RecommendScreenTesting() {
    }

    /** The router is the app's; data binding asks the recommend mapper until the root one is built. */
    static void setUp() {
        DefaultServiceRegistry registry = new DefaultServiceRegistry();
        registry.register(LoginActivity.class, new MainIntentRouter());
        IntentBuilder.init(registry.build());
        try {
            Class.forName("android.databinding.DataBinderMapperImpl");
        } catch (ClassNotFoundException e) {
            try {
                Field mapper = DataBindingUtil.class.getDeclaredField("sMapper");
                mapper.setAccessible(true);
                Field mappers = DataBinderMapper.class.getDeclaredField("mappers");
                mappers.setAccessible(true);
                mappers.set(mapper.get(null), Collections.singletonList(new DataBinderMapperImpl()));
            } catch (ReflectiveOperationException unexpected) {
                throw new AssertionError(unexpected);
            }
        }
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
