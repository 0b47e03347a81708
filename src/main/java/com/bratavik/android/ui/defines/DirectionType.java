package com.bratavik.android.ui.defines;

import android.view.Gravity;

/**
 * Where a dialog sits on the screen.
 */
public enum DirectionType {
    Center(Gravity.CENTER),
    Bottom(Gravity.BOTTOM);

    private final int gravity;

    DirectionType(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }
}
