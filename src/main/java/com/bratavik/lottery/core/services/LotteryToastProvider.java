package com.bratavik.lottery.core.services;

import android.content.Context;
import android.widget.Toast;

import com.bratavik.android.ui.services.ToastProvider;

/**
 * Shows messages as short toasts; a new message replaces the one still showing.
 */
public class LotteryToastProvider implements ToastProvider {
    private Toast current;

    @Override
    public void showToast(Context context, CharSequence message) {
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        current.show();
    }
}
