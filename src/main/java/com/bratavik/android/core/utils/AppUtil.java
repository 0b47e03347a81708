package com.bratavik.android.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * App-wide helpers.
 */
public final class AppUtil {

    private AppUtil() {
    }

    /**
     * Shows a short message to the user; an empty message shows nothing.
     */
    public static void showMessage(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
