/*
 * Lets the user edit a recommendation filter and hands the result back to the calling activity.
 * restoreState takes the selected match names and a RecommendFilter from saved state or arguments,
 * and reads the available option groups from the app's basic data. onViewCreated builds one titled
 * grid of checkable options for each non-empty group. Each tap adds or removes the option key in
 * the checked-items list passed for that section, which onViewCreated takes from the filter's
 * getters. Reset clicks views until they reach the default state, and confirm checks the required
 * groups before putting the filter into the result intent and finishing.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckedTextView;
import android.widget.GridLayout;
import android.widget.TextView;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.android.core.utils.ListUtil;
import com.bratavik.android.ui.layout.GridLayoutHelper;
import com.bratavik.android.ui.utils.DensityUtil;
import com.bratavik.lottery.core.LotteryApp;
import com.bratavik.lottery.core.models.BasicData;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.binding.RecommendFilterBinding;
import com.bratavik.lottery.recommend.models.RecommendFilter;

import java.util.ArrayList;
import java.util.List;

public class RecommendFilterFragment extends BaseFragment {

    /**
     * The same keys are used in arguments, saved state and the result intent, so restoreState can
     * read either bundle the same way.
     */
    public static final String EXTRA_MATCH_NAMES = "KEY_MATCH_NAMES";
    public static final String EXTRA_FILTER = "KEY_FILTER";

    private RecommendFilterBinding binding;
    private ItemList<String> selectedMatchNames;
    private RecommendFilter filter;
    private BasicData.FilterType filterOptions;
    /**
     * Set only when no filter arrived in either bundle, so onViewCreated applies resetToDefaults
     * once all sections are built.
     */
    boolean isDefaultFilter; // 标记filter是否是默认的
    private ArrayList<CheckedTextView> headerViews = new ArrayList<>();
    /**
     * Each of these lists collects the option views of one section as fillOptionGrid inflates
     * them, and resetToDefaults walks them to set the default selection.
     */
    private ArrayList<CheckedTextView> matchNameViews = new ArrayList<>(); // 赛事名字
    private ArrayList<CheckedTextView> contentTypeViews = new ArrayList<>();
    private ArrayList<CheckedTextView> expertLevelViews = new ArrayList<>();
    private ArrayList<CheckedTextView> achievementViews = new ArrayList<>();
    private ArrayList<CheckedTextView> expertTagViews = new ArrayList<>();

    //region [life]
    public static RecommendFilterFragment newInstance(ItemList<String> matchNames, RecommendFilter filter) {
        RecommendFilterFragment fragment = new RecommendFilterFragment();
        fragment.setArguments(createArguments(matchNames, filter));
        return fragment;
    }

    /**
     * An empty or null name list is left out of the bundle, so restoreState leaves
     * selectedMatchNames null and no match section is built. A null filter is also left out, which
     * makes restoreState create a default one.
     */
    public static Bundle createArguments(ItemList<String> matchNames, RecommendFilter filter) {
        Bundle args = new Bundle();
        if (!ItemList.isEmpty(matchNames)) {
            args.putStringArrayList(EXTRA_MATCH_NAMES, matchNames.toArrayList());
        }
        if (filter != null) {
            args.putParcelable(EXTRA_FILTER, filter);
        }
        return args;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The match names are saved as the full set of offered options, not the checked ones. The
        // checked ones are kept in the filter's lists.
        if (!ItemList.isEmpty(selectedMatchNames)) {
            outState.putStringArrayList(EXTRA_MATCH_NAMES, selectedMatchNames.toArrayList());
        }
        if (filter != null) {
            outState.putParcelable(EXTRA_FILTER, filter);
        }
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);
        // 恢复赛事名列表、filter
        Bundle actualBundle = savedInstanceState != null ? savedInstanceState : arguments;
        if (actualBundle != null) {
            // matchNames
            ArrayList<String> matchNames = actualBundle.getStringArrayList(EXTRA_MATCH_NAMES);
            if (matchNames != null) {
                selectedMatchNames = ItemList.of(matchNames.toArray(new String[matchNames.size()]));
            }
            // filter
            filter = actualBundle.getParcelable(EXTRA_FILTER);
        }
        if (filter == null) {
            isDefaultFilter = true;
            filter = RecommendFilter.create();
        }
        filterOptions = LotteryApp.getInstance().getBasicData().getRecommend() != null
                ? LotteryApp.getInstance().getBasicData().getRecommend().getFilter() : null;
        // The screen cannot be built without option data, so it finishes here, and onViewCreated
        // returns early on the same null check.
        if (filterOptions == null) {
            finish();
        }
    }

    //endregion

    //region [Override] BaseFragment

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_filter, container, false);
        binding = RecommendFilterBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (filterOptions == null) {
            return;
        }

        // region [section] handle events
        binding.resetButton.setOnClickListener(this::onResetClick);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        // endregion

        // region [section] add filter sections
        int filterSectionGroupCount = 0;

        // 内容分类
        if (!ItemList.isEmpty(filterOptions.getContentType())) {
            binding.filterContainer.addView(
                    createFilterSection(binding.filterContainer, 4, "内容类型", toKeyValueInfoList(filterOptions.getContentType()),
                            filter.getContentType(), contentTypeViews)
            );
            filterSectionGroupCount += 1;
        }

        // 专家等级
        if (!ItemList.isEmpty(filterOptions.getExpertLevel())) {
            if (filterSectionGroupCount > 0) {
                binding.filterContainer.addView(RecommendFilterPageFragment.createSeparatorView(getActivity()), RecommendFilterPageFragment.createSeparatorParams(getActivity()));
            }
            binding.filterContainer.addView(
                    createFilterSection(binding.filterContainer, 4, "专家等级", toKeyValueInfoList(filterOptions.getExpertLevel()),
                            filter.getExpertLevel(), expertLevelViews)
            );
            filterSectionGroupCount += 1;
        }

        // 专家称号
        if (!ItemList.isEmpty(filterOptions.getTagType())) {
            if (filterSectionGroupCount > 0) {
                binding.filterContainer.addView(RecommendFilterPageFragment.createSeparatorView(getActivity()), RecommendFilterPageFragment.createSeparatorParams(getActivity()));
            }
            binding.filterContainer.addView(
                    createFilterSection(binding.filterContainer, 4, "专家称号", toKeyValueInfoList(filterOptions.getTagType()),
                            filter.getExpertTag(), expertTagViews)
            );
            filterSectionGroupCount += 1;
        }

        // 专家战绩
        if (!ItemList.isEmpty(filterOptions.getAchievement())) {
            if (filterSectionGroupCount > 0) {
                binding.filterContainer.addView(RecommendFilterPageFragment.createSeparatorView(getActivity()), RecommendFilterPageFragment.createSeparatorParams(getActivity()));
            }
            binding.filterContainer.addView(
                    createFilterSection(binding.filterContainer, 2, "专家战绩", toKeyValueInfoList(filterOptions.getAchievement()),
                            filter.getExpertRecord(), achievementViews)
            );
            filterSectionGroupCount += 1;
        }

        // 比赛名
        if (!ItemList.isEmpty(selectedMatchNames)) {
            if (filterSectionGroupCount > 0) {
                binding.filterContainer.addView(RecommendFilterPageFragment.createSeparatorView(getActivity()), RecommendFilterPageFragment.createSeparatorParams(getActivity()));
            }
            binding.filterContainer.addView(
                    createFilterSection(binding.filterContainer, 4, "赛事筛选", selectedMatchNames.map(RecommendFilterFragment::stringToKeyValueInfo, KeyValueInfo.class),
                            filter.getMatchNames(), matchNameViews)
            );
        }
        // endregion

        // 检查默认filter
        if (isDefaultFilter) {
            resetToDefaults();
        }
    }

    //endregion

    // region [Section] handle button click
    private void onResetClick(View view) {
        resetToDefaults();
    }

    private void onConfirmClick(View view) {
        // filter check
        if (!ItemList.isEmpty(filterOptions.getContentType()) && ListUtil.isEmpty(filter.getContentType())) {
            showToast("请至少选择1种内容类型");
            return;
        }
        if (!ItemList.isEmpty(selectedMatchNames) && ListUtil.isEmpty(filter.getMatchNames())) {
            showToast("请至少选择1个赛事");
            return;
        }
        if (!ItemList.isEmpty(filterOptions.getExpertLevel()) && ListUtil.isEmpty(filter.getExpertLevel())) {
            showToast("请至少选择1个专家等级");
            return;
        }

        // return to caller
        getActivity().setResult(Activity.RESULT_OK, buildResultIntent());
        finish();
    }

    // endregion

    // region [InnerClasses] Converter
    private static KeyValueInfo stringToKeyValueInfo(String s) {
        return new KeyValueInfo(s, s);
    }

    // endregion

    //region [onActivityResult]
    private Intent buildResultIntent() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_FILTER, filter);
        return intent;
    }

    /**
     * Lets the caller read the confirmed filter from the intent delivered to onActivityResult.
     */
    public static RecommendFilter getFilterFromIntent(Intent data) {
        return data.getParcelableExtra(EXTRA_FILTER);
    }
    //endregion

    // region [converter for KeyValueInfo]
    private static KeyValueInfo filterValuesToKeyValueInfo(BasicData.RecommendFilterValues values) {
        return new KeyValueInfo(values.getCode(), values.getName());
    }

    /**
     * Turns each code/name pair into a KeyValueInfo with the code as key, which is what gets
     * stored in the checked lists, and the name as the shown text.
     */
    public static ItemList<KeyValueInfo> toKeyValueInfoList(ItemList<BasicData.RecommendFilterValues> values) {
        return values.map(RecommendFilterFragment::filterValuesToKeyValueInfo, KeyValueInfo.class);
    }
    // endregion

    // region [filter Views] aux for creating views
    public static <T> View createFilterSection(final ViewGroup parent, int columnCount, String title, ItemList<KeyValueInfo> options,
                                           ArrayList<T> checkedItems, ArrayList<CheckedTextView> checkedTextViews) {
        // The section layout holds a title TextView and the GridLayout that the option views are
        // added to.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_filter_page_item, parent, false);
        TextView tvFilterItemTitle = view.findViewById(R.id.recommend_filter_item_title);
        final GridLayout gridContent = view.findViewById(R.id.recommend_filter_item_content);
        tvFilterItemTitle.setText(title);
        gridContent.setColumnCount(columnCount);
        fillOptionGrid(gridContent, options, checkedItems, checkedTextViews);

        // set up spacing after the first layout pass
        gridContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean handled = false;

            @Override
            public void onGlobalLayout() {
                // just run once
                if (handled) {
                    return;
                }
                handled = true;
                gridContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Distributes the columns with a 12dp gap, converted to pixels for this context.
                GridLayoutHelper.distributeColumns(gridContent, DensityUtil.dip2px(parent.getContext(), 12.0F));
            }
        });
        return view;
    }

    public static <T> void fillOptionGrid(GridLayout parent, ItemList<KeyValueInfo> options,
                                           final ArrayList<T> checkedItems, final ArrayList<CheckedTextView> checkedTextViews) {

        int optionCount = options.size();
        // Cells are placed row by row using explicit specs. With four columns, option index 5
        // lands at row 1, column 1 (indices 0–3 fill row 0, and 4 starts row 1).
        int curRow = 0, curColumn = 0;
        for (int i = 0; i < optionCount; ++i) {
            final KeyValueInfo option = options.get(i);

            final CheckedTextView ctvOption = (CheckedTextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_filter_option_item, parent, false);
            ctvOption.setTag(option);
            ctvOption.setText(option.getValue().toString());
            // An option starts checked when any element of checkedItems equals its key.
            if (!ListUtil.isEmpty(checkedItems) && ListUtil.contains(checkedItems, object -> matchesOptionKey(option, object))) {
                ctvOption.setChecked(true);
            }
            checkedTextViews.add(ctvOption);
            // The listener captures the same checkedItems list, so each tap updates that list
            // directly, and the checked lists always mirror the views.
            ctvOption.setOnClickListener(v -> toggleOption(checkedItems, option, ctvOption, v));

            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(curRow), GridLayout.spec(curColumn));
            lp.setGravity(Gravity.FILL);
            parent.addView(ctvOption, lp);
            // maintain grid positions
            if (curColumn == parent.getColumnCount() - 1) {
                curRow++;
                curColumn = 0;
            } else {
                curColumn++;
            }
        }
    }

    /**
     * equals is called on the stored item, so the checked list's element type must match the key
     * type. For example, a String item never equals an Integer key.
     */
    private static Boolean matchesOptionKey(KeyValueInfo option, Object object) {
        return object.equals(option.getKey());
    }

    /**
     * The key is cast to T without a check, so callers must pass a list whose element type matches
     * the KeyValueInfo keys of that section.
     */
    @SuppressWarnings("unchecked")
    private static <T> void toggleOption(ArrayList<T> checkedItems, KeyValueInfo option, CheckedTextView ctvOption, View clickedView) {
        // Tapping a checked option removes its key and clears the view. Tapping an unchecked one
        // adds the key and checks the view.
        if (checkedItems.contains(option.getKey())) {
            checkedItems.remove(option.getKey());
            ctvOption.setChecked(false);
        } else {
            checkedItems.add((T) option.getKey());
            ctvOption.setChecked(true);
        }
    }
    // endregion

    void resetToDefaults() {
        setGroupChecked(headerViews, true);
        setGroupChecked(matchNameViews, true);
        setGroupChecked(contentTypeViews, true);
        setGroupChecked(expertLevelViews, true);
        setGroupChecked(achievementViews, false);
        setGroupChecked(expertTagViews, true);
    }

    /**
     * Uses callOnClick instead of setChecked so the click listener also updates the checked list.
     * Only views in the wrong state are clicked: with A checked and B unchecked, setting true
     * clicks only B, and the list goes from [A] to [A, B].
     */
    static void setGroupChecked(List<CheckedTextView> views, boolean checked) {
        for (CheckedTextView header : views) {
            if (header.isChecked() != checked) {
                header.callOnClick();
            }
        }
    }
}
