/*
 * Builds a horizontal row in code, without a layout file: a hidden icon, a title that takes the
 * spare width, and an info text at the right edge. The children are centred vertically and the row
 * has 12 dp padding. The title starts as the view's content description from its attributes.
 * Setters change the three parts, and getters read back the texts.
 */
package com.bratavik.lottery.core.widgets.region;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A clickable row: title icon, title on the left and an info text on the right. The title is the
 * layout's description of the row, where it gives one.
 */
public class InfoDisplayRegionView extends LinearLayout {
    /**
     * Stays gone, taking no space, until setTitleIcon gets a non-null drawable.
     */
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView infoView;

    public InfoDisplayRegionView(Context context) {
        this(context, null);
    }

    public InfoDisplayRegionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted to pixels for this screen; half of that value separates the title from
        // the icon.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setPadding(padding / 2, 0, 0, 0);
        // Width 0 with weight 1 makes the title fill whatever the icon and the info leave, which
        // pushes the info to the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Read after super has applied the attributes, so a contentDescription set in the layout
        // becomes the starting title.
        titleView.setText(getContentDescription());
        infoView = new TextView(context);
        addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        // A null icon hides the view again.
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setInfo(String info) {
        infoView.setText(info);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public CharSequence getInfo() {
        return infoView.getText();
    }
}
