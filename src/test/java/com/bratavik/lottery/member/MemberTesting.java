package com.bratavik.lottery.member;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingUtil;
import android.os.Looper;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.container.DefaultServiceRegistry;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.main.router.MainIntentRouter;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** What the member tests share: the app's router and data binding as the app sets them up. */
public final class MemberTesting {

    private MemberTesting() {
    }

    public static void setUp() throws Exception {
        DefaultServiceRegistry registry = new DefaultServiceRegistry();
        registry.register(LoginActivity.class, new MainIntentRouter());
        IntentBuilder.init(registry.build());
        // Until the app's root mapper (android.databinding.DataBinderMapperImpl) is in the build,
        // data binding asks the member mapper alone.
        try {
            Class.forName("android.databinding.DataBinderMapperImpl");
        } catch (ClassNotFoundException e) {
            Field mapper = DataBindingUtil.class.getDeclaredField("sMapper");
            mapper.setAccessible(true);
            Field mappers = DataBinderMapper.class.getDeclaredField("mappers");
            mappers.setAccessible(true);
            mappers.set(mapper.get(null), Collections.singletonList(new DataBinderMapperImpl()));
        }
    }

    /** Runs what is posted to the main thread (data binding redraws on the next frame). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
