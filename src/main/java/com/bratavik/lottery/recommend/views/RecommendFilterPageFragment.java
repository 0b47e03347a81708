/*
 * Builds a filter page of checkable option grids for one of two filter kinds, then reports every
 * selection change on the event bus. The scheme kind shows pay, content and match sections and the
 * expert kind shows level, tag and record sections. onViewCreated builds each non-empty section
 * through createFilterSection, which calls populateOptions to inflate one CheckedTextView per
 * option and record it in that section's view list. Option clicks, selectAll and toggleAll all
 * change the same selected lists in place, and notifyFilterChanged sends those lists in a
 * FilterChangedEvent or ExpertFilterChangedEvent. The option and selected lists are written to the
 * saved state under the same keys that buildArguments uses, and restoreState reads them back.
 */
package com.bratavik.lottery.recommend.views;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckedTextView;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.bratavik.android.core.utils.ListUtil;
import com.bratavik.android.ui.layout.GridLayoutHelper;
import com.bratavik.android.ui.utils.DensityUtil;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.binding.FilterItemBinding;
import com.bratavik.lottery.recommend.binding.FilterPageBinding;
import com.bratavik.lottery.recommend.events.ExpertFilterChangedEvent;
import com.bratavik.lottery.recommend.events.FilterChangedEvent;

import java.util.ArrayList;
import java.util.Arrays;

import rx.functions.Action0;

public class RecommendFilterPageFragment extends BaseFragment {

    /**
     * Values of filterType; TYPE_SCHEME is also the default when saved state lacks the type key.
     */
    private static final int TYPE_SCHEME = 0;
    private static final int TYPE_EXPERT = 1;

    /**
     * Prefixing each key with the class's simple name keeps these entries apart from other keys in
     * the same Bundle.
     */
    protected static final String argPrefix = RecommendFilterPageFragment.class.getSimpleName() + "_";
    private static final String KEY_TYPE = argPrefix + "TYPE";

    /**
     * Each option list key is paired with a _SELECTED key for the chosen subset. buildArguments,
     * onSaveInstanceState and restoreState all use these same keys.
     */
    private static final String KEY_PAY = argPrefix + "PAY";
    private static final String KEY_PAY_SELECTED = argPrefix + "PAY_SELECTED";
    private static final String KEY_MATCH = argPrefix + "MATCH";
    private static final String KEY_MATCH_SELECTED = argPrefix + "MATCH_SELECTED";
    private static final String KEY_CONTENT = argPrefix + "CONTENT";
    private static final String KEY_CONTENT_SELECTED = argPrefix + "CONTENT_SELECTED";

    private static final String KEY_EXPERT_LEVEL = argPrefix + "EXPERT_LEVEL";
    private static final String KEY_EXPERT_LEVEL_SELECTED = argPrefix + "EXPERT_LEVEL_SELECTED";
    private static final String KEY_EXPERT_RECORD = argPrefix + "EXPERT_RECORD";
    private static final String KEY_EXPERT_RECORD_SELECTED = argPrefix + "EXPERT_RECORD_SELECTED";
    private static final String KEY_EXPERT_TAG = argPrefix + "EXPERT_TAG";
    private static final String KEY_EXPERT_TAG_SELECTED = argPrefix + "EXPERT_TAG_SELECTED";

    /**
     * Decides which three sections onViewCreated builds, which view lists selectAll and toggleAll
     * walk, and which event notifyFilterChanged sends.
     */
    private int filterType;

    /**
     * Scheme option lists and their selections. The selected lists are changed in place by clicks,
     * selectAll and toggleAll, and the same objects are handed to FilterChangedEvent.
     */
    private ArrayList<String> payList;
    private ArrayList<String> paySelected;
    private ArrayList<String> matchList;
    private ArrayList<String> matchSelected;
    private ArrayList<String> contentList;
    private ArrayList<String> contentSelected;

    /**
     * Expert option lists and their selections, handled the same way as the scheme lists but
     * reported through ExpertFilterChangedEvent.
     */
    private ArrayList<String> expertLevelList;
    private ArrayList<String> expertLevelSelected;
    private ArrayList<String> expertRecordList;
    private ArrayList<String> expertRecordSelected;
    private ArrayList<String> expertTagList;
    private ArrayList<String> expertTagSelected;

    /**
     * One CheckedTextView per shown option, each tagged with its option string. populateOptions
     * fills these lists, onViewCreated clears them, and selectAll and toggleAll iterate them.
     */
    private ArrayList<CheckedTextView> payViews = new ArrayList<>();
    private ArrayList<CheckedTextView> matchViews = new ArrayList<>();
    private ArrayList<CheckedTextView> contentViews = new ArrayList<>();
    private ArrayList<CheckedTextView> expertLevelViews = new ArrayList<>();
    private ArrayList<CheckedTextView> expertRecordViews = new ArrayList<>();
    private ArrayList<CheckedTextView> expertTagViews = new ArrayList<>();

    /**
     * Set in onCreateView; onViewCreated adds the sections to its filterContainer and wires its
     * buttons.
     */
    private FilterPageBinding binding;

    /**
     * Packs all lists with buildArguments and attaches the Bundle; the caller's lists go into the
     * Bundle as given.
     */
    public static RecommendFilterPageFragment newInstance(int filterType,
                                                       ArrayList<String> payFilter,
                                                       ArrayList<String> paySelected,
                                                       ArrayList<String> matchFilter,
                                                       ArrayList<String> matchSelected,
                                                       ArrayList<String> contentFilter,
                                                       ArrayList<String> contentSelected,
                                                       ArrayList<String> expertLevel,
                                                       ArrayList<String> expertLevelSelected,
                                                       ArrayList<String> expertRecord,
                                                       ArrayList<String> expertRecordSelected,
                                                       ArrayList<String> expertTag,
                                                       ArrayList<String> expertTagSelected) {
        final RecommendFilterPageFragment f = new RecommendFilterPageFragment();
        final Bundle arguments = buildArguments(filterType,
                payFilter,
                paySelected,
                matchFilter,
                matchSelected,
                contentFilter,
                contentSelected,
                expertLevel,
                expertLevelSelected,
                expertRecord,
                expertRecordSelected,
                expertTag,
                expertTagSelected);
        f.setArguments(arguments);
        return f;
    }

    /**
     * Stores the type as an int and each list under its key, so the argument Bundle has the same
     * shape as the saved state written by onSaveInstanceState.
     */
    protected static Bundle buildArguments(int filterType,
                                           ArrayList<String> payFilter,
                                           ArrayList<String> paySelected,
                                           ArrayList<String> matchFilter,
                                           ArrayList<String> matchSelected,
                                           ArrayList<String> contentFilter,
                                           ArrayList<String> contentSelected,
                                           ArrayList<String> expertLevel,
                                           ArrayList<String> expertLevelSelected,
                                           ArrayList<String> expertRecord,
                                           ArrayList<String> expertRecordSelected,
                                           ArrayList<String> expertTag,
                                           ArrayList<String> expertTagSelected) {
        final Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, filterType);
        bundle.putStringArrayList(KEY_PAY, payFilter);
        bundle.putStringArrayList(KEY_PAY_SELECTED, paySelected);
        bundle.putStringArrayList(KEY_MATCH, matchFilter);
        bundle.putStringArrayList(KEY_MATCH_SELECTED, matchSelected);
        bundle.putStringArrayList(KEY_CONTENT, contentFilter);
        bundle.putStringArrayList(KEY_CONTENT_SELECTED, contentSelected);

        bundle.putStringArrayList(KEY_EXPERT_LEVEL, expertLevel);
        bundle.putStringArrayList(KEY_EXPERT_LEVEL_SELECTED, expertLevelSelected);
        bundle.putStringArrayList(KEY_EXPERT_RECORD, expertRecord);
        bundle.putStringArrayList(KEY_EXPERT_RECORD_SELECTED, expertRecordSelected);
        bundle.putStringArrayList(KEY_EXPERT_TAG, expertTag);
        bundle.putStringArrayList(KEY_EXPERT_TAG_SELECTED, expertTagSelected);
        return bundle;
    }

    /**
     * Saves the current lists, including selections changed by clicks or the all/invert buttons,
     * so a recreated fragment shows the same checked options.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TYPE, filterType);
        outState.putStringArrayList(KEY_PAY, payList);
        outState.putStringArrayList(KEY_PAY_SELECTED, paySelected);
        outState.putStringArrayList(KEY_MATCH, matchList);
        outState.putStringArrayList(KEY_MATCH_SELECTED, matchSelected);
        outState.putStringArrayList(KEY_CONTENT, contentList);
        outState.putStringArrayList(KEY_CONTENT_SELECTED, contentSelected);

        outState.putStringArrayList(KEY_EXPERT_LEVEL, expertLevelList);
        outState.putStringArrayList(KEY_EXPERT_LEVEL_SELECTED, expertLevelSelected);
        outState.putStringArrayList(KEY_EXPERT_RECORD, expertRecordList);
        outState.putStringArrayList(KEY_EXPERT_RECORD_SELECTED, expertRecordSelected);
        outState.putStringArrayList(KEY_EXPERT_TAG, expertTagList);
        outState.putStringArrayList(KEY_EXPERT_TAG_SELECTED, expertTagSelected);
    }

    /**
     * Reads the fields back only when saved state exists; a missing type key falls back to
     * TYPE_SCHEME, and a missing list key leaves that field null.
     */
    @Override
    protected void restoreState(Bundle arguments, Bundle savedInstanceState) {
        super.restoreState(arguments, savedInstanceState);
        if (savedInstanceState != null) {
            filterType = savedInstanceState.getInt(KEY_TYPE, TYPE_SCHEME);
            payList = savedInstanceState.getStringArrayList(KEY_PAY);
            paySelected = savedInstanceState.getStringArrayList(KEY_PAY_SELECTED);
            matchList = savedInstanceState.getStringArrayList(KEY_MATCH);
            matchSelected = savedInstanceState.getStringArrayList(KEY_MATCH_SELECTED);
            contentList = savedInstanceState.getStringArrayList(KEY_CONTENT);
            contentSelected = savedInstanceState.getStringArrayList(KEY_CONTENT_SELECTED);

            expertLevelList = savedInstanceState.getStringArrayList(KEY_EXPERT_LEVEL);
            expertLevelSelected = savedInstanceState.getStringArrayList(KEY_EXPERT_LEVEL_SELECTED);
            expertRecordList = savedInstanceState.getStringArrayList(KEY_EXPERT_RECORD);
            expertRecordSelected = savedInstanceState.getStringArrayList(KEY_EXPERT_RECORD_SELECTED);
            expertTagList = savedInstanceState.getStringArrayList(KEY_EXPERT_TAG);
            expertTagSelected = savedInstanceState.getStringArrayList(KEY_EXPERT_TAG_SELECTED);
        }
    }

    /**
     * Inflates the page and keeps its binding for onViewCreated, which adds the sections at run
     * time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.recommend_filter_page, container, false);
        binding = FilterPageBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The option views of a previous view are dropped; the sections below fill the lists anew.
        for (ArrayList<CheckedTextView> views : Arrays.asList(payViews, matchViews, contentViews, expertLevelViews,
                expertRecordViews, expertTagViews)) {
            views.clear();
        }
        // 方案
        if (filterType == TYPE_SCHEME) {
            // Sections are added in the order pay, content, match. A separator goes before the
            // content and match sections only, so when payList is empty but contentList is not,
            // the container starts with a separator.
            if (!ListUtil.isEmpty(payList)) {
                // Four columns per row. The callback calls notifyFilterChanged, which reads the
                // fragment's selected fields rather than the list passed in here.
                binding.filterContainer.addView(createFilterSection(binding.filterContainer, 4, "付费选择", payList, paySelected, payViews, () -> notifyFilterChanged()));
            }
            if (!ListUtil.isEmpty(contentList)) {
                // 分割线
                binding.filterContainer.addView(createSeparatorView(getActivity()), createSeparatorParams(getActivity()));
                binding.filterContainer.addView(createFilterSection(binding.filterContainer, 4, "推荐类型", contentList, contentSelected, contentViews, () -> notifyFilterChanged()));
            }
            if (!ListUtil.isEmpty(matchList)) {
                // 分割线
                binding.filterContainer.addView(createSeparatorView(getActivity()), createSeparatorParams(getActivity()));
                binding.filterContainer.addView(createFilterSection(binding.filterContainer, 4, "赛事选择", matchList, matchSelected, matchViews, () -> notifyFilterChanged()));
            }
        } else if (filterType == TYPE_EXPERT) {
            // The expert sections follow the order level, tag, record, with a separator before tag
            // and record only.
            if (!ListUtil.isEmpty(expertLevelList)) {
                binding.filterContainer.addView(createFilterSection(binding.filterContainer, 4, "专家等级", expertLevelList, expertLevelSelected, expertLevelViews, () -> notifyFilterChanged()));
            }
            if (!ListUtil.isEmpty(expertTagList)) {
                // 分割线
                binding.filterContainer.addView(createSeparatorView(getActivity()), createSeparatorParams(getActivity()));
                binding.filterContainer.addView(createFilterSection(binding.filterContainer, 4, "专家称号", expertTagList, expertTagSelected, expertTagViews, () -> notifyFilterChanged()));
            }
            if (!ListUtil.isEmpty(expertRecordList)) {
                // 分割线
                binding.filterContainer.addView(createSeparatorView(getActivity()), createSeparatorParams(getActivity()));
                // The record section uses two columns instead of four.
                binding.filterContainer.addView(createFilterSection(binding.filterContainer, 2, "专家战绩", expertRecordList, expertRecordSelected, expertRecordViews, () -> notifyFilterChanged()));
            }
        }
        // 全选按钮
        binding.selectAll.setOnClickListener(this::onSelectAllClick);
        // 反选按钮
        binding.invertSelection.setOnClickListener(this::onToggleAllClick);
    }

    private void onSelectAllClick(View view) {
        selectAll();
    }

    private void onToggleAllClick(View view) {
        toggleAll();
    }


    /**
     * Full-width separator params: the height comes from the core_separator dimension, and a 15dp
     * left margin is converted to pixels for the current density.
     */
    public static LinearLayout.LayoutParams createSeparatorParams(Context context) {
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.core_separator));
        lp.leftMargin = DensityUtil.dip2px(context, 15.0F);
        return lp;
    }

    /**
     * A plain View filled with the separator colour; its size comes from the params passed to
     * addView.
     */
    public static View createSeparatorView(Context context) {
        final View separator = new View(context);
        separator.setBackgroundColor(ContextCompat.getColor(context, R.color.core_separator));
        return separator;
    }

    /**
     * Variant without a change callback; toggleOption checks for null and then updates only the
     * list and the check state.
     */
    public static View createFilterSection(ViewGroup parent,
                                           int columnCount,
                                           String title,
                                           ArrayList<String> options,
                                           ArrayList<String> selected,
                                           ArrayList<CheckedTextView> views) {
        return createFilterSection(parent, columnCount, title, options, selected, views, null);
    }

    /**
     * Inflates the section layout, sets its title and grid column count, and fills the grid
     * through populateOptions. The column count has to be set before populateOptions runs, because
     * populateOptions reads it to wrap rows.
     */
    public static View createFilterSection(ViewGroup parent,
                                           int columnCount,
                                           String title,
                                           ArrayList<String> options,
                                           ArrayList<String> selected,
                                           ArrayList<CheckedTextView> views,
                                           Action0 onChanged) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recommend_filter_page_item, parent, false);
        final FilterItemBinding binding = FilterItemBinding.bind(view);
        binding.title.setText(title);
        binding.optionGrid.setColumnCount(columnCount);
        populateOptions(binding.optionGrid, options, selected, views, onChanged);
        // onGlobalLayout fires on every layout pass. The handled flag limits column distribution
        // (12dp gap, converted to px) to the first pass, after which the listener removes itself.
        binding.optionGrid.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    boolean handled = false;

                    @Override
                    public void onGlobalLayout() {
                        if (handled) {
                            return;
                        }
                        handled = true;
                        binding.optionGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        GridLayoutHelper.distributeColumns(
                                binding.optionGrid, DensityUtil.dip2px(parent.getContext(), 12)
                        );
                    }
                });

        return view;
    }

    /**
     * Lays options out row by row using the grid's current column count. For example, with 4
     * columns, 6 options land at (0,0), (0,1), (0,2), (0,3), (1,0) and (1,1). An empty list adds
     * nothing, and each created view is appended to views.
     */
    public static void populateOptions(GridLayout layout,
                                       ArrayList<String> options,
                                       ArrayList<String> selected,
                                       ArrayList<CheckedTextView> views,
                                       Action0 onChanged) {
        final int count = options.size();
        int row = 0;
        int column = 0;
        for (int i = 0; i < count; i++) {
            final String option = options.get(i);
            final CheckedTextView view = (CheckedTextView) LayoutInflater.from(layout.getContext())
                    .inflate(R.layout.recommend_filter_option_item, layout, false);
            // The tag holds the option string so selectAll and toggleAll can read the option back
            // from the view.
            view.setTag(option);
            view.setText(option);
            // An option starts checked when an equal string is in the selected list; a null or
            // empty selected list leaves every option unchecked.
            if (!ListUtil.isEmpty(selected) && ListUtil.contains(selected,
                    v -> matches(option, v))) {
                view.setChecked(true);
            }
            views.add(view);
            // The handler changes the same selected list passed in here, which for this fragment
            // is one of its selected fields.
            view.setOnClickListener(v -> toggleOption(selected, option, view, onChanged, v));
            final GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(row),
                    GridLayout.spec(column));
            // FILL stretches each option across its cell, so the widths set by distributeColumns
            // take effect.
            lp.setGravity(Gravity.FILL);
            layout.addView(view, lp);
            // After the last column, the next option wraps to column 0 of the next row.
            if (column == layout.getColumnCount() - 1) {
                column = 0;
                row++;
            } else {
                column++;
            }
        }
    }

    /**
     * entry is the entry from the selected list, so a null entry there throws.
     */
    private static Boolean matches(String option, String entry) {
        return entry.equals(option);
    }

    /**
     * Flips one option: removes it and unchecks the view when present, otherwise adds it and
     * checks the view, then runs the callback if there is one. Because option is a String,
     * remove(Object) is called, which drops the first equal entry.
     */
    private static void toggleOption(ArrayList selected,
                                     String option,
                                     CheckedTextView view,
                                     Action0 onChanged,
                                     View v) {
        if (selected.contains(option)) {
            selected.remove(option);
            view.setChecked(false);
        } else {
            selected.add(option);
            view.setChecked(true);
        }
        if (onChanged != null) {
            onChanged.call();
        }
    }

    /**
     * Posts the current selected lists themselves on the event bus; no event is posted when
     * filterType is neither value.
     */
    private void notifyFilterChanged() {
        if (filterType == TYPE_SCHEME) {
            getEventBus().onNext(FilterChangedEvent.create(paySelected, contentSelected, matchSelected));
        } else if (filterType == TYPE_EXPERT) {
            getEventBus().onNext(ExpertFilterChangedEvent.create(expertLevelSelected, expertRecordSelected, expertTagSelected));
        }
    }

    /**
     * Adds only the options that are missing, so repeated presses create no duplicate entries, and
     * checks every view. A single event follows after all three sections are updated.
     */
    private void selectAll() {
        if (filterType == TYPE_SCHEME) {
            // Scheme sections: pay, then match, then content. The order of this walk does not
            // affect the result.
            for (CheckedTextView view : payViews) {
                final String option = (String) view.getTag();
                if (!paySelected.contains(option)) {
                    paySelected.add(option);
                }
                view.setChecked(true);
            }
            for (CheckedTextView view : matchViews) {
                final String option = (String) view.getTag();
                if (!matchSelected.contains(option)) {
                    matchSelected.add(option);
                }
                view.setChecked(true);
            }
            for (CheckedTextView view : contentViews) {
                final String option = (String) view.getTag();
                if (!contentSelected.contains(option)) {
                    contentSelected.add(option);
                }
                view.setChecked(true);
            }
        } else if (filterType == TYPE_EXPERT) {
            for (CheckedTextView view : expertLevelViews) {
                final String option = (String) view.getTag();
                if (!expertLevelSelected.contains(option)) {
                    expertLevelSelected.add(option);
                }
                view.setChecked(true);
            }
            for (CheckedTextView view : expertTagViews) {
                final String option = (String) view.getTag();
                if (!expertTagSelected.contains(option)) {
                    expertTagSelected.add(option);
                }
                view.setChecked(true);
            }
            for (CheckedTextView view : expertRecordViews) {
                final String option = (String) view.getTag();
                if (!expertRecordSelected.contains(option)) {
                    expertRecordSelected.add(option);
                }
                view.setChecked(true);
            }
        }
        notifyFilterChanged();
    }

    /**
     * Inverts each option of the current kind. For example, pay options A, B, C with only A
     * selected end up with B and C selected and A unchecked. A single event follows after all
     * sections are updated.
     */
    private void toggleAll() {
        if (filterType == TYPE_SCHEME) {
            for (CheckedTextView view : payViews) {
                final String option = (String) view.getTag();
                if (paySelected.contains(option)) {
                    paySelected.remove(option);
                    view.setChecked(false);
                } else {
                    paySelected.add(option);
                    view.setChecked(true);
                }
            }
            for (CheckedTextView view : matchViews) {
                final String option = (String) view.getTag();
                if (matchSelected.contains(option)) {
                    matchSelected.remove(option);
                    view.setChecked(false);
                } else {
                    matchSelected.add(option);
                    view.setChecked(true);
                }
            }
            for (CheckedTextView view : contentViews) {
                final String option = (String) view.getTag();
                if (contentSelected.contains(option)) {
                    contentSelected.remove(option);
                    view.setChecked(false);
                } else {
                    contentSelected.add(option);
                    view.setChecked(true);
                }
            }
        } else if (filterType == TYPE_EXPERT) {
            // Expert sections: level, then tag, then record, each inverted option by option.
            for (CheckedTextView view : expertLevelViews) {
                final String option = (String) view.getTag();
                if (expertLevelSelected.contains(option)) {
                    expertLevelSelected.remove(option);
                    view.setChecked(false);
                } else {
                    expertLevelSelected.add(option);
                    view.setChecked(true);
                }
            }
            for (CheckedTextView view : expertTagViews) {
                final String option = (String) view.getTag();
                if (expertTagSelected.contains(option)) {
                    expertTagSelected.remove(option);
                    view.setChecked(false);
                } else {
                    expertTagSelected.add(option);
                    view.setChecked(true);
                }
            }
            for (CheckedTextView view : expertRecordViews) {
                final String option = (String) view.getTag();
                if (expertRecordSelected.contains(option)) {
                    expertRecordSelected.remove(option);
                    view.setChecked(false);
                } else {
                    expertRecordSelected.add(option);
                    view.setChecked(true);
                }
            }
        }
        notifyFilterChanged();
    }
}
