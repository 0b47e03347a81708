package com.bratavik.lottery.main;

import android.app.Application;

import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.router.IntentRouter;

/**
 * The app's Application: sets up the app's context and settings (name, icon), creates the app's
 * router and registers it with the other services (ServiceRegistrar), which also adds the outside
 * services' stand-ins (pay, push). A flavour supplies its name, icon and router.
 */
public abstract class LotteryApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.init(this, getAppName(), getAppIcon());
        ServiceRegistrar.install(createRouter());
    }

    protected abstract String getAppName();

    protected abstract Integer getAppIcon();

    protected abstract IntentRouter createRouter();
}
