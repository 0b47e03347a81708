package com.bratavik.lottery.core.helpers;

import android.content.Context;
import android.view.View;

import com.bratavik.lottery.core.utils.ViewUtil;

/**
 * Divider views between grid cells and rows.
 */
public class DividerFactory {

    /** A 1px divider in the separator colour; the caller sizes it with its layout params. */
    public static View create(Context context) {
        return ViewUtil.createSeparator(context);
    }
}
