package com.bratavik.lottery.recommend.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.bratavik.lottery.core.models.CodeNamePair;
import com.bratavik.lottery.recommend.R;

import java.util.List;

import rx.functions.Action2;
import rx.functions.Func1;

/**
 * Fills a container with one category tab per item: a button (tag = its item, selected when it is
 * the current category) and a hidden news badge.
 */
public final class CategoryTabBinder {

    private CategoryTabBinder() {
    }

    /**
     * A tap asks beforeCheck first: false leaves the selection as it is; true selects the tab and
     * calls onClick.
     */
    public static void bind(Context context, ViewGroup container, List<CodeNamePair> items, CodeNamePair selected,
                            Func1<CodeNamePair, String> title, Action2<View, CodeNamePair> onClick,
                            Func1<CodeNamePair, Boolean> beforeCheck) {
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (CodeNamePair item : items) {
            View tab = inflater.inflate(R.layout.recommend_category_tab_item, container, false);
            CheckedTextView button = (CheckedTextView) tab.findViewById(R.id.recommend_category_tab_button);
            button.setTag(item);
            button.setText(title.call(item));
            button.setSelected(item.equals(selected));
            button.setOnClickListener(v -> {
                if (!Boolean.TRUE.equals(beforeCheck.call(item))) {
                    return;
                }
                for (int i = 0; i < container.getChildCount(); i++) {
                    View other = container.getChildAt(i).findViewById(R.id.recommend_category_tab_button);
                    other.setSelected(other == v);
                }
                onClick.call(v, item);
            });
            container.addView(tab);
        }
    }
}
