package com.bratavik.lottery.recommend.views;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratavik.lottery.core.UserSession;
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

    /**
     * The page is asked for in the signed-in user's name (his token, as the API requests carry
     * it), so that it shows a paid recommendation's pick and analysis to whoever may read them.
     */
    public static Bundle createArguments(String url) {
        String token = UserSession.getInstance().getToken();
        return buildArguments(token == null ? url : url + "?token=" + Uri.encode(token));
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
