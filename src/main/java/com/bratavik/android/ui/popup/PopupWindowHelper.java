package com.bratavik.android.ui.popup;

import android.view.View;
import android.widget.PopupWindow;

public class PopupWindowHelper {
    /**
     * Shows the popup below the anchor; a tap outside closes it.
     */
    public static void show(PopupWindow popup, View anchor) {
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.showAsDropDown(anchor);
    }
}
