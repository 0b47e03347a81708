/*
 * Builds the ad dialog in code: the inherited web view fills a frame, and a square close label
 * sits over its top end corner. newInstance sets its arguments through the inherited arguments
 * helper.
 */
package com.bratavik.lottery.core.widgets.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratavik.lottery.core.R;

/**
 * A pop-up ad: its web page with a close button in the corner.
 */
public class AdWebDialogFragment extends WebDialogFragment {

    public static AdWebDialogFragment newInstance(String url) {
        AdWebDialogFragment fragment = new AdWebDialogFragment();
        fragment.setArguments(arguments(url));
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.core_dialog);
        FrameLayout content = new FrameLayout(getActivity());
        content.addView(createWebView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(getActivity());
        close.setId(R.id.core_header_button_right);
        close.setText("✕");
        close.setTextSize(20);
        close.setTextColor(0xFFFFFFFF);
        close.setBackgroundColor(0x80000000);
        close.setGravity(Gravity.CENTER);
        // Allowing state loss lets a tap close the dialog even after the activity's state was
        // saved, where a plain dismiss would throw.
        close.setOnClickListener(v -> dismissAllowingStateLoss());
        // Forty density-independent pixels turned into pixels; at density 3 the label is 120 px
        // square.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        content.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        dialog.setContentView(content);
        return dialog;
    }
}
