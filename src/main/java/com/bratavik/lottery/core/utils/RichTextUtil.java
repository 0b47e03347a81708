package com.bratavik.lottery.core.utils;

import android.text.Html;
import android.text.Spanned;

/**
 * HTML snippets from the server to styled text.
 */
public class RichTextUtil {

    /** The styled text of an HTML snippet; null for null. */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        if (html == null) {
            return null;
        }
        return Html.fromHtml(html);
    }
}
