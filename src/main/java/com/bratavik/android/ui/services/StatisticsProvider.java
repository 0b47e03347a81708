package com.bratavik.android.ui.services;

import android.content.Context;

/**
 * Page statistics: BaseActivity reports each screen when it comes to the front and when it leaves.
 */
public interface StatisticsProvider {
    void onPageStart(Context context, String page);

    void onPageEnd(Context context, String page);
}
