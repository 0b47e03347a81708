package com.bratavik.android.ui.listeners;

import android.support.v4.app.DialogFragment;

import com.bratavik.android.ui.dialogs.BaseDialogFragment;

/**
 * Host of a dialog (its parent fragment, target fragment or activity): receives what the user did
 * in it.
 */
public interface DialogResultListener {
    void onDialogResult(DialogFragment dialog, BaseDialogFragment.DialogResult result);
}
