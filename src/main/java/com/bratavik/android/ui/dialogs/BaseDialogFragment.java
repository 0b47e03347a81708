package com.bratavik.android.ui.dialogs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.bratavik.android.ui.listeners.DialogResultListener;

/**
 * Base of the library's dialogs. postResult hands a result to the dialog's host: the target
 * fragment (the one that asked for the dialog), else the parent fragment, else the activity,
 * whichever first is a {@link DialogResultListener}.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** Button id of the positive (confirm) button. */
    public static final int BUTTON_POSITIVE = Integer.MAX_VALUE;

    /** Button id of the negative (cancel, close) button. */
    public static final int BUTTON_NEGATIVE = Integer.MIN_VALUE;

    /**
     * What the user did in a dialog.
     */
    public interface DialogResult {
    }

    /**
     * A button was pressed; getButton() is its id (BUTTON_POSITIVE for the confirm button).
     */
    public static class ButtonResult implements DialogResult {
        private final int button;

        public ButtonResult(int button) {
            this.button = button;
        }

        public int getButton() {
            return button;
        }
    }

    protected void postResult(DialogResult result) {
        DialogResultListener listener = findListener();
        if (listener != null) {
            listener.onDialogResult(this, result);
        }
    }

    protected DialogResultListener findListener() {
        Fragment target = getTargetFragment();
        if (target instanceof DialogResultListener) {
            return (DialogResultListener) target;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof DialogResultListener) {
            return (DialogResultListener) parent;
        }
        if (getActivity() instanceof DialogResultListener) {
            return (DialogResultListener) getActivity();
        }
        return null;
    }
}
