/*
 * Holds a message dialog's title, message and button texts in a Bundle and turns them into a
 * MessageDialogFragment. That fragment builds an AlertDialog from the Bundle when it is created.
 * It looks up the DialogProvider at that moment to fill in default button texts. Each button posts
 * a ButtonResult to the dialog's host through postResult.
 */
package com.bratavik.android.ui.dialogs.message;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.bratavik.android.ui.services.UiServices;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.services.DialogProvider;

/**
 * Builds a message dialog with up to two buttons. A pressed button reaches the host as a
 * {@link BaseDialogFragment.ButtonResult}: BUTTON_POSITIVE for the positive button,
 * BUTTON_NEGATIVE for the negative one. A button added without a text takes the DialogProvider's
 * text, or the system's OK / Cancel when no provider is registered.
 */
public class MessageDialogBuilder {
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_POSITIVE = "positive";
    private static final String KEY_NEGATIVE = "negative";

    /**
     * A missing button key means the dialog has no such button, while an empty text means the
     * button gets its default text.
     */
    private final Bundle args = new Bundle();

    public static MessageDialogBuilder create() {
        return new MessageDialogBuilder();
    }

    public MessageDialogBuilder setTitle(CharSequence title) {
        args.putCharSequence(KEY_TITLE, title);
        return this;
    }

    public MessageDialogBuilder setMessage(CharSequence message) {
        args.putCharSequence(KEY_MESSAGE, message);
        return this;
    }

    public MessageDialogBuilder setPositiveButton() {
        // The empty string marks "use the default text". For example, setPositiveButton() stores
        // "", and onCreateDialog later swaps it for the provider's text or the system OK.
        return setPositiveButton("");
    }

    public MessageDialogBuilder setPositiveButton(CharSequence text) {
        args.putCharSequence(KEY_POSITIVE, text);
        return this;
    }

    public MessageDialogBuilder setNegativeButton() {
        return setNegativeButton("");
    }

    public MessageDialogBuilder setNegativeButton(CharSequence text) {
        args.putCharSequence(KEY_NEGATIVE, text);
        return this;
    }

    public BaseDialogFragment build() {
        MessageDialogFragment fragment = new MessageDialogFragment();
        // The fragment gets a copy, so further setter calls on this builder do not change dialogs
        // already built.
        fragment.setArguments(new Bundle(args));
        return fragment;
    }

    public static class MessageDialogFragment extends BaseDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            Context context = getActivity();
            // The provider is read each time the dialog is created, so a provider registered later
            // still applies when the dialog is recreated.
            DialogProvider provider = UiServices.find(DialogProvider.class);
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(args.getCharSequence(KEY_TITLE))
                    .setMessage(args.getCharSequence(KEY_MESSAGE));
            CharSequence positive = args.getCharSequence(KEY_POSITIVE);
            // A null text means setPositiveButton was never called, so the dialog shows no
            // positive button.
            if (positive != null) {
                if (positive.length() == 0) {
                    positive = provider != null ? provider.getPositiveButtonText(context) : context.getText(android.R.string.ok);
                }
                builder.setPositiveButton(positive, (dialog, which) -> postResult(new ButtonResult(BUTTON_POSITIVE)));
            }
            CharSequence negative = args.getCharSequence(KEY_NEGATIVE);
            if (negative != null) {
                if (negative.length() == 0) {
                    // Same fallback as for the positive button: the provider's negative text, or
                    // the system Cancel.
                    negative = provider != null ? provider.getNegativeButtonText(context) : context.getText(android.R.string.cancel);
                }
                builder.setNegativeButton(negative, (dialog, which) -> postResult(new ButtonResult(BUTTON_NEGATIVE)));
            }
            return builder.create();
        }
    }
}
