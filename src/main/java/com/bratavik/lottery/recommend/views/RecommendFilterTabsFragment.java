/*
 * Runs a two-tab filter screen that receives option lists with their current selections, lets
 * pages change the selections and returns them to the caller. newIntent packs every list into an
 * arguments Bundle, and restoreState reads the same keys back into fields. FilterPagerAdapter
 * hands all twelve lists to each page. The pages post FilterChangedEvent or
 * ExpertFilterChangedEvent, which overwrite the selected fields. On confirm the selections are
 * checked, put into a result Intent and read back by the caller through parseResult into a
 * FilterParams.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.android.core.utils.ListUtil;
import com.bratavik.android.ui.interfaces.ToolbarProvider;
import com.bratavik.android.ui.views.SingleFragmentActivity;
import com.bratavik.lottery.core.helpers.HeaderViewFactory;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.binding.RecommendFilterMainBinding;
import com.bratavik.lottery.recommend.binding.RecommendFilterTabBinding;
import com.bratavik.lottery.recommend.events.ExpertFilterChangedEvent;
import com.bratavik.lottery.recommend.events.FilterChangedEvent;

import java.util.ArrayList;

/**
 * 推荐筛选界面
 */
public class RecommendFilterTabsFragment extends BaseFragment implements ToolbarProvider {

    /**
     * Prefixing keeps these keys apart from other extras in the same Bundle or Intent. The
     * *_SELECTED keys are shared by newIntent, buildResultIntent and parseResult.
     */
    protected static final String TAG_PREFIX = RecommendFilterTabsFragment.class.getSimpleName() + '_';

    /**
     * Each key without the SELECTED suffix holds a full option list. newIntent writes it and
     * restoreState reads it, but it never goes into the result Intent.
     */
    private static final String PAY_KEY = TAG_PREFIX + "PAY";

    /**
     * Like every *_SELECTED key, this one appears both in the launch arguments and in the result
     * Intent, so the same constant serves newIntent, buildResultIntent and parseResult.
     */
    private static final String PAY_SELECTED_KEY = TAG_PREFIX + "PAY_SELECTED";

    private static final String MATCH_KEY = TAG_PREFIX + "MATCH";

    private static final String MATCH_SELECTED_KEY = TAG_PREFIX + "MATCH_SELECTED";

    private static final String CONTENT_KEY = TAG_PREFIX + "CONTENT";

    private static final String CONTENT_SELECTED_KEY = TAG_PREFIX + "CONTENT_SELECTED";

    private static final String EXPERT_LEVEL_KEY = TAG_PREFIX + "EXPERT_LEVEL";

    private static final String EXPERT_LEVEL_SELECTED_KEY = TAG_PREFIX + "EXPERT_LEVEL_SELECTED";

    private static final String EXPERT_RECORD_KEY = TAG_PREFIX + "EXPERT_RECORD";

    private static final String EXPERT_RECORD_SELECTED_KEY = TAG_PREFIX + "EXPERT_RECORD_SELECTED";

    private static final String EXPERT_TAG_KEY = TAG_PREFIX + "EXPERT_TAG";

    private static final String EXPERT_TAG_SELECTED_KEY = TAG_PREFIX + "EXPERT_TAG_SELECTED";

    /**
     * The option lists are only passed on to pages. The selected lists are the ones that events
     * replace and that onConfirmClicked checks and returns.
     */
    private ArrayList<String> payMethods;

    private ArrayList<String> selectedPayMethods;

    private ArrayList<String> matchTypes;

    private ArrayList<String> selectedMatchTypes;

    private ArrayList<String> contentTypes;

    private ArrayList<String> selectedContentTypes;

    private ArrayList<String> expertLevels;

    private ArrayList<String> selectedExpertLevels;

    private ArrayList<String> expertRecords;

    private ArrayList<String> selectedExpertRecords;

    private ArrayList<String> expertTags;

    private ArrayList<String> selectedExpertTags;

    /**
     * Index i titles page i, and the same index is passed to
     * RecommendFilterPageFragment.newInstance as the page position.
     */
    private final String[] FILTER_TITLES = {"推荐筛选", "专家筛选"};

    /**
     * Derived from FILTER_TITLES, so it is 2. The adapter's page count and the offscreen limit
     * both follow it.
     */
    private final int pageCount = FILTER_TITLES.length;

    /**
     * Set in onCreateView and read in onViewCreated, so it is non-null only once the view has been
     * created.
     */
    private RecommendFilterMainBinding binding;

    /**
     * Each option list travels with its selected subset. Null lists are stored as null and come
     * back as null in restoreState.
     */
    public static Intent newIntent(ArrayList<String> payMethods,
                                   ArrayList<String> selectedPayMethods,

                                   ArrayList<String> matchTypes,
                                   ArrayList<String> selectedMatchTypes,

                                   ArrayList<String> contentTypes,
                                   ArrayList<String> selectedContentTypes,

                                   ArrayList<String> expertLevels,
                                   ArrayList<String> selectedExpertLevels,

                                   ArrayList<String> expertRecords,
                                   ArrayList<String> selectedExpertRecords,

                                   ArrayList<String> expertTags,
                                   ArrayList<String> selectedExpertTags) {
        // The lists go into the Bundle as given. A null argument is stored as a null value under
        // its key.
        Bundle arguments = new Bundle();
        arguments.putStringArrayList(PAY_KEY, payMethods);
        arguments.putStringArrayList(PAY_SELECTED_KEY, selectedPayMethods);

        arguments.putStringArrayList(MATCH_KEY, matchTypes);
        arguments.putStringArrayList(MATCH_SELECTED_KEY, selectedMatchTypes);

        arguments.putStringArrayList(CONTENT_KEY, contentTypes);
        arguments.putStringArrayList(CONTENT_SELECTED_KEY, selectedContentTypes);

        arguments.putStringArrayList(EXPERT_LEVEL_KEY, expertLevels);
        arguments.putStringArrayList(EXPERT_LEVEL_SELECTED_KEY, selectedExpertLevels);

        arguments.putStringArrayList(EXPERT_RECORD_KEY, expertRecords);
        arguments.putStringArrayList(EXPERT_RECORD_SELECTED_KEY, selectedExpertRecords);

        arguments.putStringArrayList(EXPERT_TAG_KEY, expertTags);
        arguments.putStringArrayList(EXPERT_TAG_SELECTED_KEY, selectedExpertTags);

        // The Bundle is passed to SingleFragmentActivity.createIntent together with this class,
        // and restoreState reads the same keys back.
        return SingleFragmentActivity.createIntent("筛选", RecommendFilterTabsFragment.class, arguments);
    }

    /**
     * Fields are filled only from the launch arguments. A null bundle leaves every list null,
     * which onConfirmClicked then rejects.
     */
    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        // The superclass runs first. Returning early on a null bundle still keeps its handling of
        // savedInstanceState.
        super.restoreState(savedInstanceState, arguments);
        if (arguments == null) {
            return;
        }
        // Selections are never rebuilt from savedInstanceState, so on re-creation they restart
        // from the launch values, not from later event updates.
        payMethods = arguments.getStringArrayList(PAY_KEY);
        selectedPayMethods = arguments.getStringArrayList(PAY_SELECTED_KEY);

        matchTypes = arguments.getStringArrayList(MATCH_KEY);
        selectedMatchTypes = arguments.getStringArrayList(MATCH_SELECTED_KEY);

        contentTypes = arguments.getStringArrayList(CONTENT_KEY);
        selectedContentTypes = arguments.getStringArrayList(CONTENT_SELECTED_KEY);

        expertLevels = arguments.getStringArrayList(EXPERT_LEVEL_KEY);
        selectedExpertLevels = arguments.getStringArrayList(EXPERT_LEVEL_SELECTED_KEY);

        expertRecords = arguments.getStringArrayList(EXPERT_RECORD_KEY);
        selectedExpertRecords = arguments.getStringArrayList(EXPERT_RECORD_SELECTED_KEY);

        expertTags = arguments.getStringArrayList(EXPERT_TAG_KEY);
        selectedExpertTags = arguments.getStringArrayList(EXPERT_TAG_SELECTED_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not by this call.
        View view = inflater.inflate(R.layout.recommend_filter_main, container, false);
        binding = RecommendFilterMainBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each page is built by FilterPagerAdapter.getItem and receives every option and selection
        // list.
        FilterPagerAdapter pagerAdapter = new FilterPagerAdapter(getChildFragmentManager());
        binding.pager.setAdapter(pagerAdapter);
        binding.tabs.setupWithViewPager(binding.pager);
        // Runs after setupWithViewPager because that call creates the tabs from the adapter, and
        // any custom views set before it would be discarded.
        for (int i = 0; i < binding.tabs.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabs.getTabAt(i);
            if (tab != null) {
                // Inflated against binding.tabs only for its layout params. setCustomView then
                // places the view inside the tab.
                View tabItem = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_filter_tab_item, binding.tabs, false);
                RecommendFilterTabBinding tabBinding = RecommendFilterTabBinding.bind(tabItem);
                // The text comes from the adapter, so tab labels always match FILTER_TITLES by
                // index.
                tabBinding.title.setText(pagerAdapter.getPageTitle(i));
                tab.setCustomView(tabItem);
            }
        }
        // With the limit equal to pageCount (2), both pages stay alive, so switching tabs never
        // destroys a page holding unconfirmed selections.
        binding.pager.setOffscreenPageLimit(pageCount);
        // Opens on page 0, the first title in FILTER_TITLES.
        binding.pager.setCurrentItem(0);
        // Pages report their choices over the event bus. Each event type replaces its own three
        // selection lists.
        getEventBus().ofType(FilterChangedEvent.class).compose(bindToLifecycle()).subscribe(this::onFilterChanged);
        getEventBus().ofType(ExpertFilterChangedEvent.class).compose(bindToLifecycle()).subscribe(this::onExpertFilterChanged);
    }

    /**
     * The event lists replace the stored ones wholesale rather than being merged.
     */
    private void onFilterChanged(FilterChangedEvent event) {
        // A page that sends an empty or null list here makes the next confirm fail with the
        // matching toast.
        selectedPayMethods = event.getPayMethods();
        selectedMatchTypes = event.getMatchTypes();
        selectedContentTypes = event.getContentTypes();
    }

    private void onExpertFilterChanged(ExpertFilterChangedEvent event) {
        // Only the expert level list is checked on confirm. The records and tags set here may
        // reach the caller empty.
        selectedExpertLevels = event.getExpertLevels();
        selectedExpertRecords = event.getExpertRecords();
        selectedExpertTags = event.getExpertTags();
    }

    /**
     * Leaves without calling setResult, so no selection Intent is delivered to the caller.
     */
    private void closeFilter() {
        finish();
    }

    @Override
    public View createLeftView(Context context) {
        // The back button closes the screen and drops any changes the pages have reported.
        return HeaderViewFactory.createBackButton(context, this::closeFilter);
    }

    @Override
    public View createRightView(Context context) {
        // The action label comes from core_ok. A tap runs validation and does not close the screen
        // by itself.
        View btnView = HeaderViewFactory.createActionView(context, context.getString(R.string.core_ok));
        btnView.setOnClickListener(this::onConfirmClicked);
        return btnView;
    }

    /**
     * Checked in order pay, match, content, expert level; only the first empty one is reported.
     * Expert records and expert tags may be left empty.
     */
    private void onConfirmClicked(View v) {
        // Example: pay ["a"], match ["b"], content ["c"] and expert level [] pass the first three
        // checks and stop at the expert level toast, with no result set.
        if (ListUtil.isEmpty(selectedPayMethods)) {
            showToast("请至少选择1种付费方式");
            return;
        }
        if (ListUtil.isEmpty(selectedMatchTypes)) {
            showToast("请至少选择1个赛事");
            return;
        }
        if (ListUtil.isEmpty(selectedContentTypes)) {
            showToast("请至少选择1种推荐类型");
            return;
        }
        if (ListUtil.isEmpty(selectedExpertLevels)) {
            showToast("请至少选择1个专家等级");
            return;
        }
        // Only the selected lists are returned; the caller reads them back with parseResult.
        getActivity().setResult(Activity.RESULT_OK, buildResultIntent());
        // setResult is called before finish so the result is attached when the host activity ends.
        finish();
    }

    private Intent buildResultIntent() {
        // Only selected lists are written. A null field is put as a null extra, which parseResult
        // reads back as null.
        Intent intent = new Intent();
        intent.putExtra(PAY_SELECTED_KEY, selectedPayMethods);
        intent.putExtra(MATCH_SELECTED_KEY, selectedMatchTypes);
        intent.putExtra(CONTENT_SELECTED_KEY, selectedContentTypes);
        intent.putExtra(EXPERT_LEVEL_SELECTED_KEY, selectedExpertLevels);
        intent.putExtra(EXPERT_RECORD_SELECTED_KEY, selectedExpertRecords);
        intent.putExtra(EXPERT_TAG_SELECTED_KEY, selectedExpertTags);
        return intent;
    }

    /**
     * data must not be null. Any list missing from it comes back as null in the FilterParams.
     */
    public static FilterParams parseResult(Intent data) {
        // getStringArrayListExtra returns null for an absent key. That is how a missing list
        // becomes a null in FilterParams.
        return FilterParams.of(
                data.getStringArrayListExtra(PAY_SELECTED_KEY),
                data.getStringArrayListExtra(MATCH_SELECTED_KEY),
                data.getStringArrayListExtra(CONTENT_SELECTED_KEY),
                data.getStringArrayListExtra(EXPERT_LEVEL_SELECTED_KEY),
                data.getStringArrayListExtra(EXPERT_RECORD_SELECTED_KEY),
                data.getStringArrayListExtra(EXPERT_TAG_SELECTED_KEY));
    }

    /**
     * FragmentPagerAdapter keeps created pages in the FragmentManager and calls getItem only for
     * positions it does not already hold. A page therefore keeps the lists it received when first
     * built.
     */
    private class FilterPagerAdapter extends FragmentPagerAdapter {

        private FilterPagerAdapter(FragmentManager fm) {
            // The child FragmentManager is passed in, so the pages are nested inside this
            // fragment.
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The same twelve lists reach every page, and only position tells page 0 from page 1.
            // Because pages are kept, a page built before later events still holds the lists it
            // was given.
            return RecommendFilterPageFragment.newInstance(position,
                    payMethods, selectedPayMethods,
                    matchTypes, selectedMatchTypes,
                    contentTypes, selectedContentTypes,
                    expertLevels, selectedExpertLevels,
                    expertRecords, selectedExpertRecords,
                    expertTags, selectedExpertTags);
        }

        @Override
        public int getCount() {
            // Returns 2, one page per title.
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must lie in 0..pageCount-1, matching the two titles.
            return FILTER_TITLES[position];
        }
    }

    /**
     * Selected filter values returned by the filter screen. The lists are stored as given, not
     * copied.
     */
    public static class FilterParams {

        /**
         * Nothing checks these fields. Records and tags may be empty, and any list may be null
         * when its extra was missing.
         */
        private final ArrayList<String> payMethods;

        private final ArrayList<String> matchTypes;

        private final ArrayList<String> contentTypes;

        private final ArrayList<String> expertLevels;

        private final ArrayList<String> expertRecords;

        private final ArrayList<String> expertTags;

        /**
         * A static shortcut to the constructor with the same argument order. Pay, match and
         * content come before the three expert lists.
         */
        public static FilterParams of(ArrayList<String> payMethods,
                                      ArrayList<String> matchTypes,
                                      ArrayList<String> contentTypes,
                                      ArrayList<String> expertLevels,
                                      ArrayList<String> expertRecords,
                                      ArrayList<String> expertTags) {
            return new FilterParams(payMethods, matchTypes, contentTypes, expertLevels, expertRecords, expertTags);
        }

        public FilterParams(ArrayList<String> payMethods,
                            ArrayList<String> matchTypes,
                            ArrayList<String> contentTypes,
                            ArrayList<String> expertLevels,
                            ArrayList<String> expertRecords,
                            ArrayList<String> expertTags) {
            // The references are kept as passed, so a caller that changes a list afterwards
            // changes what this object returns.
            this.payMethods = payMethods;
            this.matchTypes = matchTypes;
            this.contentTypes = contentTypes;
            this.expertLevels = expertLevels;
            this.expertRecords = expertRecords;
            this.expertTags = expertTags;
        }

        /**
         * Each getter returns the stored list itself, so changes made through it show up in this
         * FilterParams.
         */
        public ArrayList<String> getPayMethods() {
            return payMethods;
        }

        /**
         * Declared between pay and match rather than in constructor order, but it returns the
         * content-type list.
         */
        public ArrayList<String> getContentTypes() {
            return contentTypes;
        }

        public ArrayList<String> getMatchTypes() {
            return matchTypes;
        }

        public ArrayList<String> getExpertLevels() {
            return expertLevels;
        }

        public ArrayList<String> getExpertRecords() {
            return expertRecords;
        }

        public ArrayList<String> getExpertTags() {
            return expertTags;
        }

    }
}
