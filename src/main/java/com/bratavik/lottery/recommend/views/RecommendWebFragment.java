package com.bratavik.lottery.recommend.views;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratavik.lottery.core.views.WebFragment;

/**
 * The web page of a recommendation inside its detail screen. When the page has finished loading
 * (or failed to) it posts a {@link LoadedEvent} on the screen's event bus, so the detail around it
 * binds its data and hides the loading dialog.
 */
public class RecommendWebFragment extends WebFragment {

    /** Posted on the event bus once the page is ready. */
    public static class LoadedEvent {
    }

    public static Bundle createArguments(String url) {
        return buildArguments(url);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((WebView) view).setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                if (getActivity() != null) {
                    getEventBus().onNext(new LoadedEvent());
                }
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }
}
