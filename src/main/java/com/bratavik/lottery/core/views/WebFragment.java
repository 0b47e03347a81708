/*
 * Builds a WebView in code that loads the address stored in its arguments, or restores saved page
 * state instead when the fragment is recreated. The view lives from onCreateView to onDestroyView,
 * where it is destroyed, and its state is saved with the fragment's.
 */
package com.bratavik.lottery.core.views;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratavik.lottery.core.Constants;
import com.bratavik.lottery.core.R;

/**
 * Shows the web page of its URL (a path starting with "/" is a page of the app's server).
 * Links open inside the fragment; back goes back in the page history first.
 */
public class WebFragment extends BaseFragment {
    private static final String ARG_URL = "url";

    private WebView webView;

    /**
     * Lets callers that create the fragment themselves pass the same arguments newInstance sets.
     */
    public static Bundle buildArguments(String url) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_URL, url);
        return arguments;
    }

    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        fragment.setArguments(buildArguments(url));
        return fragment;
    }

    /** The address of the page this fragment shows. */
    public String getUrl() {
        // Null when no arguments are set; otherwise the stored string is resolved again on each
        // call.
        return getArguments() == null ? null : Constants.Urls.resolve(getArguments().getString(ARG_URL));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.setId(R.id.core_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = getUrl();
        // Saved state wins over the URL, so a recreated fragment keeps its page and history rather
        // than loading the start page again.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view is null after onDestroyView, yet the fragment's state may still be saved then,
        // such as while it sits on the back stack.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
