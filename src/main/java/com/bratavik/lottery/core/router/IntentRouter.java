package com.bratavik.lottery.core.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.navigation.LoginActivity;

/**
 * Base of the app's router (created by LotteryApplication.createRouter() and registered as the
 * LoginActivity service), with the helpers its subclasses build intents with.
 */
public abstract class IntentRouter implements LoginActivity {

    protected Context getContext() {
        return AppConfig.getContext();
    }

    protected Intent createActivityIntent(Class<? extends Activity> activityClass) {
        return new Intent(getContext(), activityClass);
    }

    protected String getResourceString(int resId) {
        return getContext().getString(resId);
    }
}
