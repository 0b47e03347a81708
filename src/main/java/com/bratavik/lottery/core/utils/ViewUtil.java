package com.bratavik.lottery.core.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bratavik.lottery.core.R;

/**
 * Small view factories.
 */
public class ViewUtil {
    /** Thickness of a separator, in pixels. */
    public static int separatorSize = 1;

    /** A separator line in the separator colour. */
    public static View createSeparator(Context context) {
        View view = new View(context);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.core_separator));
        return view;
    }
}
