package com.bratavik.android.ui.services;

import android.content.Context;
import android.widget.Toast;

import com.bratavik.android.core.IntentBuilder;

/**
 * Looks up an optional UI service: null when the app has registered none, so the library falls
 * back to the platform's plain toast, dialog texts or progress dialog.
 */
public final class UiServices {
    private UiServices() {
    }

    public static <T> T find(Class<T> type) {
        try {
            return IntentBuilder.of(type);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /**
     * Shows the message through the ToastProvider, or as a plain toast when none is registered.
     */
    public static void toast(Context context, CharSequence message) {
        ToastProvider provider = find(ToastProvider.class);
        if (provider != null) {
            provider.showToast(context, message);
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
