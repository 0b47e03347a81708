package com.bratavik.lottery.core.helpers;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.lottery.core.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Builds the small views of headers and menus: header buttons, and option menus filled from
 * key/value lists.
 */
public class HeaderViewFactory {

    /** A header back button that runs onClick. */
    public static View createBackButton(Context context, Action0 onClick) {
        TextView button = (TextView) createTextButton(context, false);
        button.setId(R.id.core_header_button_left);
        button.setText(R.string.core_back);
        button.setOnClickListener(v -> onClick.call());
        return button;
    }

    /** An empty header image button; the caller sets its image and click. */
    public static View createImageButton(Context context) {
        ImageButton button = new ImageButton(context);
        button.setId(R.id.core_header_button_right);
        button.setBackgroundColor(0);
        int padding = dp(context, 8);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /** A header text button; bold makes the text bold. */
    public static View createTextButton(Context context, boolean bold) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        int padding = dp(context, 12);
        button.setPadding(padding, 0, padding, 0);
        button.setTextColor(ContextCompat.getColor(context, R.color.core_text_primary));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.core_text_medium));
        if (bold) {
            button.getPaint().setFakeBoldText(true);
        }
        return button;
    }

    /** A header text button showing text. */
    public static View createActionView(Context context, CharSequence text) {
        TextView button = (TextView) createTextButton(context, false);
        button.setText(text);
        return button;
    }

    /**
     * Fills menuView (a ViewGroup, on a page header) with one entry per item, labelled with the
     * item's value and drawn as a header tab; the entry whose key equals selected is selected.
     * Tapping an entry selects it and calls onSelected with its item.
     */
    public static void setupSportsMenu(View menuView, Iterable<KeyValueInfo> items, Object selected,
                                       Action1<KeyValueInfo> onSelected) {
        ViewGroup group = (ViewGroup) menuView;
        group.removeAllViews();
        final List<View> entries = new ArrayList<>();
        for (final KeyValueInfo item : items) {
            TextView entry = (TextView) createTextButton(menuView.getContext(), false);
            entry.setText(String.valueOf(item.getValue()));
            entry.setTextColor(ContextCompat.getColorStateList(menuView.getContext(), R.color.core_page_header_tab_text));
            entry.setBackgroundResource(R.drawable.core_page_header_tab_bg);
            entry.setTag(item);
            entry.setSelected(item.getKey() != null && item.getKey().equals(selected));
            entry.setOnClickListener(v -> {
                for (View other : entries) {
                    other.setSelected(other == v);
                }
                onSelected.call(item);
            });
            entries.add(entry);
            group.addView(entry, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Fills the radio group with one button per option (id = the option's Integer key, text = its
     * value) and checks checkedKey; checking a button calls onChecked with its option.
     */
    public static void bindRadioGroup(RadioGroup group, Iterable<KeyValueInfo> options, int checkedKey,
                                      Action1<KeyValueInfo> onChecked) {
        group.setOnCheckedChangeListener(null);
        group.removeAllViews();
        for (KeyValueInfo option : options) {
            RadioButton button = new RadioButton(group.getContext());
            button.setId((Integer) option.getKey());
            button.setText(String.valueOf(option.getValue()));
            button.setTag(option);
            group.addView(button, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        group.check(checkedKey);
        group.setOnCheckedChangeListener((g, checkedId) -> {
            View button = g.findViewById(checkedId);
            if (button != null && ((RadioButton) button).isChecked()) {
                onChecked.call((KeyValueInfo) button.getTag());
            }
        });
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
