/*
 * Builds a focusable, full-width pop-up whose rows hold up to columns equal-width text cells. It
 * marks the option equal to selected and calls onSelected with the tapped option. Nothing here
 * dismisses the pop-up, and the returned window still has to be shown.
 */
package com.bratavik.lottery.core.helpers;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratavik.android.ui.models.OptionInfo;
import com.bratavik.lottery.core.R;

import java.util.List;

import rx.functions.Action1;

/**
 * A pop-up list of options in a number of columns; the selected option is marked, a tap reports
 * the tapped option.
 */
public class OptionPopupHelper {

    public static PopupWindow create(Activity activity, List<OptionInfo> options, OptionInfo selected,
                                     int columns, Action1<OptionInfo> onSelected) {
        // Zero or negative columns become one column per row.
        int columnCount = Math.max(1, columns);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(ContextCompat.getColor(activity, R.color.core_white));
        int height = activity.getResources().getDimensionPixelSize(R.dimen.core_drop_down_item_height);
        LinearLayout row = null;
        for (int i = 0; i < options.size(); i++) {
            // A new row starts at every multiple of columnCount, so index 0 always creates one and
            // row is never null when used; with 5 options and 3 columns the rows hold 3 and 2.
            if (i % columnCount == 0) {
                row = new LinearLayout(activity);
                content.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            final OptionInfo option = options.get(i);
            TextView item = new TextView(activity);
            item.setGravity(Gravity.CENTER);
            item.setText(option.getName());
            item.setSelected(option.equals(selected));
            item.setTextColor(ContextCompat.getColor(activity,
                    option.equals(selected) ? R.color.core_text_remarkable3 : R.color.core_text_primary));
            item.setBackgroundResource(R.drawable.core_drop_down_selection_box_bg);
            item.setOnClickListener(v -> onSelected.call(option));
            // Zero width with weight 1 splits each row's width evenly among its cells, so a short
            // last row has wider cells, e.g. two halves.
            row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        return popup;
    }
}
