package com.bratavik.android.ui.services;

import android.content.Context;

/**
 * Shows a short message to the user.
 */
public interface ToastProvider {
    void showToast(Context context, CharSequence message);
}
