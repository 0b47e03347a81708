/*
 * Shows a single-choice list dialog built from a builder that create fills with a direction, a
 * title, items and a selected item. build hands the builder object itself to a new
 * SelectDialogFragment through a field, not through arguments. When Android later builds the
 * dialog, onCreateDialog reads that field.
 */
package com.bratavik.android.ui.dialogs.select;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.android.ui.defines.DirectionType;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a dialog listing items by their values, the selected one checked; tapping an item reports
 * a {@link SelectResult} with it.
 */
public class SelectDialogBuilder {
    private final DirectionType direction;
    private final String title;
    private final List<KeyValueInfo> items;
    private final KeyValueInfo selected;

    private SelectDialogBuilder(DirectionType direction, String title, List<KeyValueInfo> items, KeyValueInfo selected) {
        this.direction = direction;
        this.title = title;
        this.items = items;
        this.selected = selected;
    }

    /**
     * The ArrayList is stored as the same list object, not copied, so changes made to it before
     * the dialog is created show in the dialog.
     */
    public static SelectDialogBuilder create(DirectionType direction, String title, ArrayList<KeyValueInfo> items, KeyValueInfo selected) {
        return new SelectDialogBuilder(direction, title, items, selected);
    }

    public BaseDialogFragment build() {
        SelectDialogFragment fragment = new SelectDialogFragment();
        fragment.builder = this;
        return fragment;
    }

    /** Holds its builder; after the process is recreated it has none and closes. */
    public static class SelectDialogFragment extends BaseDialogFragment {
        private SelectDialogBuilder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Nothing puts the builder into a Bundle, so a fragment restored by the system finds
            // the field null and closes itself at once.
            if (builder == null) {
                dismissAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (builder == null) {
                // Gives the superclass dialog only so that this call still returns something while
                // the fragment is being dismissed.
                return super.onCreateDialog(savedInstanceState);
            }
            final List<KeyValueInfo> items = builder.items;
            CharSequence[] labels = new CharSequence[items.size()];
            for (int i = 0; i < labels.length; i++) {
                // Each label is the item's value as text: a value of 42 shows as "42", and a null
                // value shows as "null".
                labels[i] = String.valueOf(items.get(i).getValue());
            }
            // indexOf uses KeyValueInfo.equals; a null or absent selected item gives -1, which
            // AlertDialog treats as no checked row. A tap on row `which` passes that row's item,
            // wrapped in a SelectResult, to postResult.
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(builder.title)
                    .setSingleChoiceItems(labels, items.indexOf(builder.selected),
                            (d, which) -> postResult(new SelectResult(items.get(which))))
                    .create();
            // The window's gravity is changed only when a direction was given and the dialog has a
            // window.
            if (builder.direction != null && dialog.getWindow() != null) {
                dialog.getWindow().setGravity(builder.direction.getGravity());
            }
            return dialog;
        }
    }
}
