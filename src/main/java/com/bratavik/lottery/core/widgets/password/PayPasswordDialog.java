/*
 * Asks for a numeric pay password in an alert dialog and reports the outcome through the base
 * fragment's postResult as a Result. Confirm sends the typed text with BUTTON_POSITIVE; cancel
 * sends a null password with BUTTON_NEGATIVE. Builder.create takes an activity, and build returns
 * a new dialog with no arguments.
 */
package com.bratavik.lottery.core.widgets.password;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.lottery.core.R;

/**
 * Asks for the pay password. Confirm posts a {@link Result} with the password
 * (button BUTTON_POSITIVE); cancel posts a Result without one (BUTTON_NEGATIVE).
 */
public class PayPasswordDialog extends BaseDialogFragment {

    /** The button pressed and, on confirm, the password typed. */
    public static class Result extends BaseDialogFragment.ButtonResult {
        /**
         * Null after cancel; after confirm it is an empty string if nothing was typed.
         */
        private final String password;

        public Result(int button, String password) {
            super(button);
            this.password = password;
        }

        public String getPassword() {
            return password;
        }
    }

    public static class Builder {
        /**
         * Private, so a Builder is only made through create.
         */
        private Builder() {
        }

        public static Builder create(Activity activity) {
            return new Builder();
        }

        public DialogFragment build() {
            return new PayPasswordDialog();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The button listeners read this field's text at the moment they are pressed, not when the
        // dialog is built.
        final EditText input = new EditText(getActivity());
        // A fixed id lets the field's state, such as the typed text, be saved and restored with
        // the dialog.
        input.setId(R.id.core_pay_password);
        // Digit keypad with masked characters; the password variation takes effect only when
        // combined with the number class.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.core_pay_password_title)
                .setView(input)
                .setPositiveButton(R.string.core_ok,
                        (d, which) -> postResult(new Result(BUTTON_POSITIVE, input.getText().toString())))
                .setNegativeButton(R.string.core_cancel,
                        (d, which) -> postResult(new Result(BUTTON_NEGATIVE, null)))
                .create();
    }
}
