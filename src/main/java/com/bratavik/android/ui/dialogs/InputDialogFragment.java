/*
 * Builds a text-input dialog from arguments saved in a Bundle. Builder.create writes every option
 * under the KEY_ constants, and build hands a copy to a new fragment. onCreateDialog reads them
 * back to set up an EditText inside an AlertDialog. Only the two buttons post a result: OK posts
 * the current text as a Result, and Cancel posts a ButtonResult with BUTTON_NEGATIVE.
 */
package com.bratavik.android.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bratavik.android.ui.defines.DirectionType;

/**
 * A dialog asking for one line of text. OK reports a {@link Result} with the text, Cancel a
 * ButtonResult with BUTTON_NEGATIVE.
 */
public class InputDialogFragment extends BaseDialogFragment {
    /**
     * Builder.create writes these keys and onCreateDialog reads them, so both sides must use the
     * same names.
     */
    private static final String KEY_DIRECTION = "direction";
    private static final String KEY_TITLE = "title";
    private static final String KEY_INPUT_TYPE = "inputType";
    private static final String KEY_TEXT = "text";
    private static final String KEY_HINT = "hint";
    private static final String KEY_MAX_LENGTH = "maxLength";
    private static final String KEY_MULTI_LINE = "multiLine";
    private static final String KEY_HEIGHT = "height";

    /** The text entered when OK was pressed. */
    public static class Result implements DialogResult {
        private final String text;

        public Result(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        /**
         * @param inputType  an android.text.InputType value (2 = number)
         * @param maxLength  longest text accepted
         * @param multiLine  whether the input may take several lines
         * @param heightPx   height of the input field in pixels
         */
        public static Builder create(DirectionType direction, String title, int inputType, String text, String hint,
                                     int maxLength, boolean multiLine, int heightPx) {
            Builder builder = new Builder();
            builder.args.putSerializable(KEY_DIRECTION, direction);
            builder.args.putString(KEY_TITLE, title);
            builder.args.putInt(KEY_INPUT_TYPE, inputType);
            builder.args.putString(KEY_TEXT, text);
            builder.args.putString(KEY_HINT, hint);
            builder.args.putInt(KEY_MAX_LENGTH, maxLength);
            builder.args.putBoolean(KEY_MULTI_LINE, multiLine);
            builder.args.putInt(KEY_HEIGHT, heightPx);
            return builder;
        }

        /**
         * Each call gives a new fragment with its own copy of the arguments, so one Builder can
         * build several independent dialogs.
         */
        public InputDialogFragment build() {
            InputDialogFragment fragment = new InputDialogFragment();
            fragment.setArguments(new Bundle(args));
            return fragment;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        final EditText input = new EditText(getActivity());
        input.setInputType(args.getInt(KEY_INPUT_TYPE));
        // The stored flag means "multi line", so it is negated: multiLine true turns single-line
        // mode off.
        input.setSingleLine(!args.getBoolean(KEY_MULTI_LINE));
        input.setHint(args.getString(KEY_HINT));
        // The length filter caps what the user can type at maxLength characters.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(args.getInt(KEY_MAX_LENGTH))});
        // The text is set after the filter, so a preset text longer than maxLength is cut by the
        // filter too.
        input.setText(args.getString(KEY_TEXT));
        // The field is as wide as the dialog, and its height is the raw pixel value from the
        // Builder, with no conversion from dp.
        input.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, args.getInt(KEY_HEIGHT)));
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(KEY_TITLE))
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> postResult(new Result(input.getText().toString())))
                .setNegativeButton(android.R.string.cancel, (d, which) -> postResult(new ButtonResult(BUTTON_NEGATIVE)))
                .create();
        // The direction may be missing from the arguments, and the dialog window may be null, so
        // both are checked before the gravity is set.
        DirectionType direction = (DirectionType) args.getSerializable(KEY_DIRECTION);
        if (direction != null && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(direction.getGravity());
        }
        return dialog;
    }
}
