/*
 * Checks that the web intent from MainIntentRouter opens a SingleFragmentActivity whose web view
 * loads the chart page on the API server's host and whose header shows the title that was passed
 * in.
 */
package com.bratavik.lottery.core.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.Constants;
import com.bratavik.lottery.core.LotteryUrls;
import com.bratavik.lottery.core.R;
import com.bratavik.lottery.main.router.MainIntentRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    @After
    public void tearDown() {
        // LotteryUrls keeps the URL in a static setting, so clearing it keeps this test's host out
        // of later tests.
        LotteryUrls.setApiUrl(null);
    }

    @Test
    public void routerWebIntentShowsThePageOnTheServer() {
        LotteryUrls.setApiUrl("http://127.0.0.1:8089/api");
        Intent intent = new MainIntentRouter().createWebIntent("走势图", Constants.Urls.CHART);

        SingleFragmentActivity activity = Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.core_web_view);
        assertEquals("http://127.0.0.1:8089/pages/chart.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("走势图", ((TextView) activity.findViewById(R.id.bratavik_ui_header_title)).getText().toString());
    }
}
