package com.bratavik.android.ui.services;

import android.app.Dialog;
import android.content.Context;

/**
 * Creates the app's blocking loading dialog (not yet shown). The message may be null.
 */
public interface LoadingProvider {
    Dialog createLoadingDialog(Context context, CharSequence message);
}
