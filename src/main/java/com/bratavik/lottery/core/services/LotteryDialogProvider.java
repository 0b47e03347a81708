/*
 * Gives the UI library's dialogs their positive and negative button labels, read as text resources
 * from the context each call receives, so they follow that context's locale.
 */
package com.bratavik.lottery.core.services;

import android.content.Context;

import com.bratavik.android.ui.services.DialogProvider;
import com.bratavik.lottery.core.R;

/**
 * The app's default dialog button texts.
 */
public class LotteryDialogProvider implements DialogProvider {

    @Override
    public CharSequence getPositiveButtonText(Context context) {
        return context.getText(R.string.core_ok);
    }

    @Override
    public CharSequence getNegativeButtonText(Context context) {
        return context.getText(R.string.core_cancel);
    }
}
