/*
 * Turns a stream error into a toast through UiServices.toast, after choosing the text; no toast is
 * shown when no context or no text is left.
 */
package com.bratavik.android.ui.errors;

import android.content.Context;
import android.text.TextUtils;

import com.bratavik.android.ui.services.UiServices;

import rx.functions.Action1;

/**
 * An error handler for streams: shows the given message as a toast, or, without one, the error's
 * own message.
 */
public class ErrorToastHelper implements Action1<Throwable> {
    private final Context context;
    private final String message;

    private ErrorToastHelper(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public static ErrorToastHelper create(Context context) {
        return new ErrorToastHelper(context, null);
    }

    public static ErrorToastHelper create(Context context, String message) {
        return new ErrorToastHelper(context, message);
    }

    @Override
    public void call(Throwable error) {
        // A non-empty configured message wins. Without one, the error's own text is used, so
        // create(context) with an IOException("timeout") shows "timeout". A null error keeps the
        // configured message, which the next check then rejects.
        String text = !TextUtils.isEmpty(message) || error == null ? message : error.getMessage();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        UiServices.toast(context, text);
    }
}
