package com.bratavik.lottery.main;

import com.bratavik.lottery.core.router.IntentRouter;
import com.bratavik.lottery.main.router.MainIntentRouter;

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
}
