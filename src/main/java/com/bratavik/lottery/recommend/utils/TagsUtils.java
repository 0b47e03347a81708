package com.bratavik.lottery.recommend.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.models.TagInfo;

import java.util.List;

/**
 * Builds the row of labels shown beside an expert: badges as coloured text in a coloured frame,
 * standings as white text on their colour.
 */
public class TagsUtils {

    private TagsUtils() {
    }

    /**
     * A row of badge views, or null when there are no tags.
     */
    public static View getTagContainer(Context context, List<TagInfo> tags) {
        return getTagViewContainer(context, tags, false);
    }

    /**
     * A row of tag views (standings when standings is true, else badges), or null when there are
     * no tags.
     */
    public static View getTagViewContainer(Context context, List<TagInfo> tags, boolean standings) {
        if (tags == null || tags.isEmpty()) {
            return null;
        }
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addTags(context, container, tags, standings);
        return container;
    }

    /**
     * Puts the badge views of tags into container, in place of its children.
     */
    public static void setTagContainer(Context context, LinearLayout container, List<?> tags) {
        container.removeAllViews();
        if (tags != null) {
            addTags(context, container, tags, false);
        }
    }

    private static void addTags(Context context, LinearLayout container, List<?> tags, boolean standings) {
        int padding = context.getResources().getDimensionPixelSize(R.dimen.recommend_spacing_small);
        for (Object item : tags) {
            TagInfo tag = (TagInfo) item;
            int color = parseColor(context, tag.getColor());
            TextView view = new TextView(context);
            view.setText(tag.getName());
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.recommend_text_small));
            view.setPadding(padding, 0, padding, 0);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(padding);
            if (standings) {
                background.setColor(color);
                view.setTextColor(Color.WHITE);
            } else {
                background.setStroke(1, color);
                view.setTextColor(color);
            }
            view.setBackground(background);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = padding;
            container.addView(view, params);
        }
    }

    private static int parseColor(Context context, String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException ignored) {
                // A colour the server spells wrongly shows in the default colour.
            }
        }
        return ContextCompat.getColor(context, R.color.recommend_app_text_remarkable);
    }
}
