/*
 * Lets the user pick a subset of names from a list, shown as a grid of checkable cells three to a
 * row, and hands the chosen subset back to the host activity with RESULT_OK. The offered names and
 * the starting selection are read in restoreState, from saved state or else from the arguments.
 * selectedNames is the one record of what is chosen: every click handler changes it and then
 * copies the result onto the cell's checked state. The grid is built in onViewCreated from both
 * lists, so they must be filled before that. filterLayouts keeps each cell so that select-all and
 * invert can walk them.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.android.core.utils.ListUtil;
import com.bratavik.android.ui.interfaces.ToolbarProvider;
import com.bratavik.android.ui.utils.DensityUtil;
import com.bratavik.lottery.core.helpers.HeaderViewFactory;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.binding.MatchFilterBinding;
import com.bratavik.lottery.recommend.widget.CheckedRelativeLayout;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事过滤器
 */
public class MatchFilterFragment extends BaseFragment implements ToolbarProvider {

    /**
     * These keys name the offered list and the selection in the arguments and in saved state.
     * KEY_FILTER_LIST is also the name of the extra that carries the confirmed selection back to
     * the caller.
     */
    public static String KEY_FILTER_LIST = "MATCH_FILTER_LIST";
    public static String KEY_FILTER_DEFAULT = "MATCH_FILTER_DEFAULT";

    /**
     * filterNames holds every name that gets a checkbox. selectedNames holds the checked
     * subset.
     */
    private ArrayList<String> filterNames = new ArrayList<>();
    private ArrayList<String> selectedNames = new ArrayList<>();
    private MatchFilterBinding binding;
    /**
     * Holds one cell per offered name, in list order. Each cell's tag is its name, and the bulk
     * handlers read that tag to match the cell against selectedNames.
     */
    private ArrayList<CheckedRelativeLayout> filterLayouts = new ArrayList<>();

    public static MatchFilterFragment newInstance(ArrayList<String> filterList, ArrayList<String> defaultList) {
        MatchFilterFragment fragment = new MatchFilterFragment();
        fragment.setArguments(createArguments(filterList, defaultList));
        return fragment;
    }

    /**
     * A null or empty list is left out of the bundle, so restoreState treats it as absent. An
     * absent default list makes every offered name start checked.
     */
    public static Bundle createArguments(ArrayList<String> filterList, ArrayList<String> defaultList) {

        Bundle args = new Bundle();
        if (!ListUtil.isEmpty(filterList)) {
            args.putStringArrayList(KEY_FILTER_LIST, filterList);
        }
        if (!ListUtil.isEmpty(defaultList)) {
            args.putStringArrayList(KEY_FILTER_DEFAULT, defaultList);
        }

        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under the same keys as the arguments, so restoreState reads either source the
        // same way.
        if (!ListUtil.isEmpty(filterNames)) {
            outState.putStringArrayList(KEY_FILTER_LIST, filterNames);
        }

        // Saved even when empty, so a selection the user cleared stays cleared.
        outState.putStringArrayList(KEY_FILTER_DEFAULT, selectedNames);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);
        if (savedInstanceState == null) {
            savedInstanceState = arguments;
        }
        // This stays null when the bundle has no default key, and that null is what selects every
        // offered name below.
        ArrayList<String> defaultList = null;
        if (savedInstanceState != null) {
            // Without this key filterNames keeps its empty starting list, and the grid shows
            // nothing.
            if (savedInstanceState.containsKey(KEY_FILTER_LIST)) {
                filterNames = savedInstanceState.getStringArrayList(KEY_FILTER_LIST);
            }
            if (savedInstanceState.containsKey(KEY_FILTER_DEFAULT)) {
                defaultList = savedInstanceState.getStringArrayList(KEY_FILTER_DEFAULT);
            }
        }
        // With no default list every offered name starts checked. For example, offered [A, B, C]
        // with no defaults gives selected [A, B, C]. A saved empty selection stays empty.
        selectedNames.addAll(defaultList == null ? filterNames : defaultList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_match_filter, container, false);
        binding = MatchFilterBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid is built from the lists restoreState filled, and each cell starts checked if
        // its name is in selectedNames.
        populateFilterItems(binding.filterContainer, filterNames);
        RxView.clicks(binding.selectAllButton).compose(bindToLifecycle()).subscribe(this::onSelectAllClick);
        RxView.clicks(binding.invertSelectionButton).compose(bindToLifecycle()).subscribe(this::onToggleAllClick);
    }

    @SuppressWarnings("unused")
    private void onSelectAllClick(Void aVoid) {
        // A name is added only when it is missing, so selectedNames never gets a duplicate. Cells
        // that are already checked are left as they are.
        for (CheckedRelativeLayout layout : filterLayouts) {
            if (!selectedNames.contains(layout.getTag().toString())) {
                selectedNames.add(layout.getTag().toString());
                layout.setChecked(true);
            }
        }
    }

    @SuppressWarnings("unused")
    private void onToggleAllClick(Void aVoid) {
        // Flips every cell. For example, with [A, B, C] offered and [A] selected, the result is
        // [B, C] selected.
        for (CheckedRelativeLayout layout : filterLayouts) {
            if (selectedNames.contains(layout.getTag().toString())) {
                selectedNames.remove(layout.getTag().toString());
                layout.setChecked(false);
            } else {
                selectedNames.add(layout.getTag().toString());
                layout.setChecked(true);
            }
        }

    }

    private void closeFilter() {
        finish();
    }

    @Override
    public View createLeftView(final Context context) {
        return HeaderViewFactory.createBackButton(context, this::closeFilter);
    }

    @Override
    public View createRightView(final Context context) {
        TextView button = (TextView) HeaderViewFactory.createTextButton(context, false);
        button.setText(R.string.core_ok);
        int horizontalPadding = context.getResources().getDimensionPixelOffset(R.dimen.core_spa_medium);
        button.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.core_text_large));
        button.setOnClickListener(this::onConfirmClick);
        return button;
    }

    /**
     * Writes the selection into the activity's own intent and returns that intent as the result,
     * then closes. An empty selection shows a toast instead, and the screen stays open.
     */
    private void onConfirmClick(View o) {
        if (selectedNames == null || selectedNames.isEmpty()) {
            showToast("请至少选择1个联赛");
            return;
        }
        getActivity().getIntent().putStringArrayListExtra(KEY_FILTER_LIST, selectedNames);

        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
        finish();
    }

    private void populateFilterItems(LinearLayout container, List<String> names) {
        container.removeAllViews();
        // Every row is a fixed 35dp tall, converted to pixels for this device.
        int rowHeight = DensityUtil.dip2px(getActivity(), 35);

        int columnCount = 3;
        if (names == null || names.isEmpty()) {
            return;
        }

        // Each pass of the outer loop builds one row of three columns, and i moves forward only
        // when a cell is placed. Columns left over after the last name get weighted empty views so
        // that all cells keep the same width. For example, five names give rows [A B C] and [D E
        // filler].
        for (int i = 0, listSize = names.size(), j; i < listSize; ) {
            if (i > 0) {
                // A thin horizontal spacer goes before every row except the first.
                container.addView(new View(getActivity()), new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.core_spacing_extra_small)
                ));
            }
            LinearLayout row = new LinearLayout(getActivity());
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (j = 0; j < columnCount; j++) {
                if (j > 0) {
                    // A thin vertical gap separates neighbouring columns inside a row.
                    row.addView(new View(getActivity()), new LinearLayout.LayoutParams(
                            getResources().getDimensionPixelSize(R.dimen.core_spacing_extra_small),
                            LinearLayout.LayoutParams.MATCH_PARENT
                    ));
                }
                if (i >= listSize) {
                    // 填充占位附属View
                    row.addView(new View(getActivity()), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                } else {
                    // 附属View
                    CheckedRelativeLayout checkedRelativeLayout =
                            (CheckedRelativeLayout) LayoutInflater
                                    .from(getActivity())
                                    .inflate(
                                            R.layout.recommend_filter_checked_relative_layout,
                                            row,
                                            false
                                    );
                    String name = names.get(i);
                    CheckedTextView checkedTextViewHeading =
                            (CheckedTextView) checkedRelativeLayout.findViewById(
                                    R.id.lottery_checked_textview_name_view);
                    checkedTextViewHeading.setText(name);
                    checkedRelativeLayout.setTag(name);
                    // The starting check comes from selectedNames, so a restored or default
                    // selection shows up straight away.
                    checkedRelativeLayout.setChecked(selectedNames.contains(name));
                    //选择点击逻辑
                    checkedRelativeLayout.setOnClickListener(e -> this.onItemClick(checkedRelativeLayout, e));

                    filterLayouts.add(checkedRelativeLayout);
                    row.addView(checkedRelativeLayout, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    i++;
                }
            }
            container.addView(row, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    rowHeight
            ));
        }
    }

    /**
     * 添加选中状态
     *
     * @param v     布局
     * @param child 条目布局
     */
    private void onItemClick(CheckedRelativeLayout v, View child) {
        // Toggles the name's membership in the list, then sets the checked state from the list, so
        // the view and the list cannot drift apart.
        if (selectedNames.contains(child.getTag().toString())) {
            selectedNames.remove(child.getTag().toString());
        } else {
            selectedNames.add(child.getTag().toString());
        }
        v.setChecked(selectedNames.contains(child.getTag().toString()));
    }
}
