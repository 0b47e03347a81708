/*
 * Wraps the KeyValueInfo of the tapped row; the select dialog's click listener creates it, and
 * getSelected returns that same item.
 */
package com.bratavik.android.ui.dialogs.select;

import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;

/**
 * The item chosen in a select dialog.
 */
public class SelectResult implements BaseDialogFragment.DialogResult {
    private final KeyValueInfo selected;

    public SelectResult(KeyValueInfo selected) {
        this.selected = selected;
    }

    public KeyValueInfo getSelected() {
        return selected;
    }
}
