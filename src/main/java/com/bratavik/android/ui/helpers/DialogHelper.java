package com.bratavik.android.ui.helpers;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.bratavik.android.ui.dialogs.BaseDialogFragment;

public class DialogHelper {
    /**
     * Handles what needs no host: a close (negative) button only closes its dialog. Returns true
     * when the result was consumed.
     */
    public static boolean handleResult(DialogFragment dialog, BaseDialogFragment.DialogResult result) {
        if (result instanceof BaseDialogFragment.ButtonResult
                && ((BaseDialogFragment.ButtonResult) result).getButton() == BaseDialogFragment.BUTTON_NEGATIVE) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * A dialog is shown only when it has a prompt to show.
     */
    public static boolean shouldShow(CharSequence prompt) {
        return !TextUtils.isEmpty(prompt);
    }
}
