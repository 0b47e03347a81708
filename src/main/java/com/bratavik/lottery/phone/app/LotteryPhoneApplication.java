/*
 * Gives the shared LotteryApplication the phone app's name from resources, its launcher icon and
 * an IntentFactory to use as the router.
 */
package com.bratavik.lottery.phone.app;

import com.bratavik.lottery.core.router.IntentRouter;
import com.bratavik.lottery.main.LotteryApplication;

/**
 * 手机app入口
 */
public class LotteryPhoneApplication extends LotteryApplication {
    @Override
    protected String getAppName() {
        return getResources().getString(R.string.app_name);
    }

    @Override
    protected Integer getAppIcon() {
        return R.drawable.ic_launcher;
    }

    @Override
    protected IntentRouter createRouter() {
        return new IntentFactory();
    }

}
