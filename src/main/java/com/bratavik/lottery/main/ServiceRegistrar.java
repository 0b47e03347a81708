/*
 * Builds the app's service registry by registering a concrete implementation for each service
 * interface, covering UI providers, the fragment factory, the app extension and the startup
 * handler. PayServices and PushServices add their own entries to the same registry. The registry
 * is built only after every registration and is then passed to IntentBuilder.init. Each install
 * call creates a fresh DefaultServiceRegistry, so earlier registrations are not carried over.
 */
package com.bratavik.lottery.main;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.container.DefaultServiceRegistry;
import com.bratavik.android.core.container.ServiceRegistry;
import com.bratavik.android.ui.services.DialogProvider;
import com.bratavik.android.ui.services.EmptyTips;
import com.bratavik.android.ui.services.ImageLoaderProvider;
import com.bratavik.android.ui.services.LoadingProvider;
import com.bratavik.android.ui.services.StartupHandler;
import com.bratavik.android.ui.services.StatisticsProvider;
import com.bratavik.android.ui.services.ToastProvider;
import com.bratavik.lottery.app.services.DefaultAppExtension;
import com.bratavik.lottery.core.app.AppExtension;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.services.LotteryDialogProvider;
import com.bratavik.lottery.core.services.LotteryEmptyTips;
import com.bratavik.lottery.core.services.LotteryImageLoaderProvider;
import com.bratavik.lottery.core.services.LotteryLoadingProvider;
import com.bratavik.lottery.core.services.LotteryStatisticsProvider;
import com.bratavik.lottery.core.services.LotteryToastProvider;
import com.bratavik.lottery.main.services.MainFragmentFactory;
import com.bratavik.lottery.main.services.MainStartupHandler;
import com.bratavik.lottery.match.fragments.FragmentFactory;
import com.bratavik.lottery.pay.PayServices;
import com.bratavik.lottery.push.PushServices;

public class ServiceRegistrar {
    /**
     * Entry point. It only delegates to registerComponents with the router to register.
     */
    public static void install(final LoginActivity router) {
        registerComponents(router);
    }

    private static void registerComponents(final LoginActivity router) {
        final ServiceRegistry registry = new DefaultServiceRegistry();

        // The given router is the instance registered under LoginActivity.
        registry.register(LoginActivity.class, router);

        // UI
        registry.register(DialogProvider.class, new LotteryDialogProvider());
        registry.register(ToastProvider.class, new LotteryToastProvider());
        registry.register(LoadingProvider.class, new LotteryLoadingProvider());
        registry.register(ImageLoaderProvider.class, new LotteryImageLoaderProvider());
        registry.register(StatisticsProvider.class, new LotteryStatisticsProvider());
        // Each entry binds an interface class to the single instance created here.
        registry.register(FragmentFactory.class, new MainFragmentFactory());
        registry.register(AppExtension.class, new DefaultAppExtension());
        registry.register(EmptyTips.class, new LotteryEmptyTips());

        // Pay and push services register into this registry before it is built, so their entries
        // are included in what IntentBuilder receives.
        PayServices.register(registry);
        PushServices.register(registry);
        registry.register(StartupHandler.class, new MainStartupHandler());

        // build is called last, after every register call. Anything registered after this line
        // would not be part of the object handed to init.
        IntentBuilder.init(registry.build());
    }
}
