/*
 * Builds the loading dialog in code, not from a layout: a vertical, centred column with a spinner
 * above a message, styled with the core dialog theme. It cannot be closed by the back key or by
 * touching outside it.
 */
package com.bratavik.lottery.core.services;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bratavik.android.ui.services.LoadingProvider;
import com.bratavik.lottery.core.R;

/**
 * The app's loading dialog: a spinner with the message (or the default loading text); the user
 * cannot cancel it.
 */
public class LotteryLoadingProvider implements LoadingProvider {

    @Override
    public Dialog createLoadingDialog(Context context, CharSequence message) {
        Dialog dialog = new Dialog(context, R.style.core_dialog);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Converts 20 dp to pixels for this screen, so at density 3 the padding is 60 px on each
        // side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(0xCC000000);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        // The id lets the message view be found inside the dialog's content.
        text.setId(R.id.core_loading_message);
        text.setTextColor(0xFFFFFFFF);
        // A null or empty message falls back to the default loading text.
        text.setText(TextUtils.isEmpty(message) ? context.getText(R.string.core_loading) : message);
        content.addView(text);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
