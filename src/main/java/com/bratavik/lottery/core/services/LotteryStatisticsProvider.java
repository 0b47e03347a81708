/*
 * Forwards page start and end events from the UI library to the analytics agent; only the page
 * name is passed on, and the context is ignored.
 */
package com.bratavik.lottery.core.services;

import android.content.Context;

import com.bratavik.android.ui.services.StatisticsProvider;
import com.umeng.analytics.MobclickAgent;

/**
 * Reports page views to the analytics service.
 */
public class LotteryStatisticsProvider implements StatisticsProvider {

    @Override
    public void onPageStart(Context context, String page) {
        MobclickAgent.onPageStart(page);
    }

    @Override
    public void onPageEnd(Context context, String page) {
        MobclickAgent.onPageEnd(page);
    }
}
