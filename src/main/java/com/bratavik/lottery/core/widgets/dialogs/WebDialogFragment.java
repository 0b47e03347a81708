/*
 * Shows a web page inside an alert dialog. newInstance stores the URL in the fragment's arguments.
 * onCreateDialog then builds the dialog around the view from createWebView, which reads that URL
 * back, resolves it through Constants.Urls and loads it. A subclass can reuse arguments(url) and
 * override createWebView.
 */
package com.bratavik.lottery.core.widgets.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratavik.lottery.core.Constants;
import com.bratavik.lottery.core.R;

/**
 * A dialog showing a web page (the notes of a new version), closed with its button.
 */
public class WebDialogFragment extends DialogFragment {
    /**
     * Key of the page URL in the arguments bundle; arguments writes it and createWebView reads it,
     * so both must use this key.
     */
    protected static final String ARG_URL = "url";

    public static WebDialogFragment newInstance(String url) {
        WebDialogFragment fragment = new WebDialogFragment();
        // Arguments rather than fields hold the URL, so it survives the system recreating the
        // fragment.
        fragment.setArguments(arguments(url));
        return fragment;
    }

    protected static Bundle arguments(String url) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_URL, url);
        return arguments;
    }

    /** A web view loading this dialog's page. */
    protected WebView createWebView() {
        WebView webView = new WebView(getActivity());
        webView.setId(R.id.core_web_view);
        // A plain WebViewClient keeps pages the user follows inside this view instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        // This needs the arguments set through newInstance or arguments(url).
        webView.loadUrl(Constants.Urls.resolve(getArguments().getString(ARG_URL)));
        return webView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener still lets the positive button close the dialog, which is all it has to
        // do.
        return new AlertDialog.Builder(getActivity())
                .setView(createWebView())
                .setPositiveButton(R.string.core_ok, null)
                .create();
    }
}
