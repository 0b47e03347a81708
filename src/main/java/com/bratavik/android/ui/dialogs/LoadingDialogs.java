package com.bratavik.android.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.bratavik.android.ui.services.LoadingProvider;
import com.bratavik.android.ui.services.UiServices;

/**
 * Shows the app's blocking loading dialog: the LoadingProvider's, or a plain progress dialog when
 * none is registered. The caller dismisses it.
 */
public class LoadingDialogs {
    public static Dialog show(Activity activity) {
        return show(activity, null);
    }

    public static Dialog show(Activity activity, String message) {
        LoadingProvider provider = UiServices.find(LoadingProvider.class);
        Dialog dialog;
        if (provider != null) {
            dialog = provider.createLoadingDialog(activity, message);
        } else {
            ProgressDialog progress = new ProgressDialog(activity);
            progress.setMessage(message);
            dialog = progress;
        }
        dialog.show();
        return dialog;
    }
}
