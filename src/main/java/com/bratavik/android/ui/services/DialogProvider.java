package com.bratavik.android.ui.services;

import android.content.Context;

/**
 * Supplies the app's default dialog button texts; the dialog builders use it for buttons added
 * without a text.
 */
public interface DialogProvider {
    CharSequence getPositiveButtonText(Context context);

    CharSequence getNegativeButtonText(Context context);
}
