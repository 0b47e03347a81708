package com.bratavik.android.ui.services;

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
}
