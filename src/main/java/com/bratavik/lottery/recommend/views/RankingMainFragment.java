/*
 * Hosts the ranking screen: it reads a sports type and a ranking type id from saved state or
 * arguments, closes itself with an error toast if either is still -1, and otherwise fills a view
 * pager with ranking lists under custom tabs. restoreState has to set both fields before
 * onViewCreated runs, because onViewCreated and the inner adapter's constructor both read them.
 * The adapter keeps every RankingMainType value for hit or profit rankings and only the first for
 * any other type, and the tab strip is hidden in that case. Each page is a
 * RecommendRankingListFragment built by createFragment.
 */
package com.bratavik.lottery.recommend.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.lottery.core.defines.RecommendRankingType;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.core.widgets.adapters.FragmentPagerAdapterBase;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.binding.RecommendRankingMainBinding;
import com.bratavik.lottery.recommend.defines.RankingMainType;

import java.util.ArrayList;
import java.util.List;

public class RankingMainFragment extends BaseFragment {

    private static final String SPORTS_TYPE_KEY = "SPORTS_TYPE";

    /**
     * -1 means "not given". restoreState and onViewCreated both test for it before any page is
     * built.
     */
    private int sportsType = -1;
    private int type = -1;

    /**
     * The keys must match the ones restoreState reads. The literal "TYPE" appears in three places
     * and they must stay identical.
     */
    public static Bundle newArguments(int sportsType, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(SPORTS_TYPE_KEY, sportsType);
        bundle.putInt("TYPE", type);
        return bundle;
    }

    private RecommendRankingMainBinding binding;
    private RankingPagerAdapter pagerAdapter;

    public RankingMainFragment() {

    }

    /**
     * Both values are written under the argument keys, so after recreation restoreState reads them
     * from savedState instead of the arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SPORTS_TYPE_KEY, sportsType);
        outState.putInt("TYPE", type);
    }

    @Override
    protected void restoreState(Bundle savedState, Bundle defaultState) {
        super.restoreState(savedState, defaultState);
        // Saved state takes precedence. The arguments are used only on a first start.
        Bundle bundle = savedState == null ? defaultState : savedState;
        if (bundle != null) {
            sportsType = bundle.getInt(SPORTS_TYPE_KEY);
            type = bundle.getInt("TYPE");
        }
        if (sportsType == -1 || type == -1) {
            showToast("参数错误");
            finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_ranking_main, container, false);
        binding = RecommendRankingMainBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Matches the finish() in restoreState, so no pager is built for bad arguments.
        if (sportsType == -1 || type == -1) {
            return;
        }
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        pagerAdapter = new RankingPagerAdapter(getChildFragmentManager());

        binding.pager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.pager);
        // setupWithViewPager creates one tab per adapter page, so the custom tab views can only be
        // attached after that call.
        for (int i = 0, count = binding.tabLayout.getTabCount(); i < count; i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabView(i));
            }
        }
        // Other ranking types leave the adapter with a single page, so the tab strip is hidden for
        // them.
        binding.tabLayout.setVisibility(isHitOrProfitType()? View.VISIBLE : View.GONE);
    }

    private boolean isHitOrProfitType() {
        //只有命中和盈利排行显示多个标签
        return RecommendRankingType.getRecommendRankingType(type).equals(RecommendRankingType.HIT) || RecommendRankingType.getRecommendRankingType(type).equals(RecommendRankingType.PROFIT);
    }

    /**
     * An inner class, so it can read the outer type, sportsType and isHitOrProfitType. The page
     * list is fixed when the adapter is constructed.
     */
    public class RankingPagerAdapter extends FragmentPagerAdapterBase {

        private final List<RankingMainType> mainTypes = new ArrayList<>();

        public RankingPagerAdapter(FragmentManager fm) {
            super(fm);
            // Example: for a hit or profit ranking, every RankingMainType value becomes a page in
            // declaration order. For any other type, the break after the first add leaves exactly
            // one page.
            for (RankingMainType type : RankingMainType.values()) {
                mainTypes.add(type);
                if(!isHitOrProfitType()){//其他类型只保留第一个标签
                    break;
                }
            }
        }

        /**
         * Returns null for a position outside the list. createFragment, getPageTitle and
         * createTabView then return null instead of throwing.
         */
        public RankingMainType getMainType(int position) {
            if (position < 0 || position >= mainTypes.size()) {
                return null;
            }
            return mainTypes.get(position);
        }

        @Override
        public Fragment createFragment(int position) {
            RankingMainType mainType = getMainType(position);
            if (mainType == null) {
                return null;
            }
            // The local type shadows the outer field. Example: the NEWLY page passes the outer
            // type id through unchanged. Any other page uses the MONTH_PROFIT id when the outer
            // type is PROFIT, and the MONTH_HIT id for every other outer type.
            int type = mainType.equals(RankingMainType.NEWLY) ? RankingMainFragment.this.type : (RecommendRankingType.PROFIT.equals(
                    RecommendRankingType.getRecommendRankingType(RankingMainFragment.this.type)) ? RecommendRankingType.MONTH_PROFIT
                    : RecommendRankingType.MONTH_HIT).getId();
            return RecommendRankingListFragment.newInstance(sportsType, type);
        }

        @Override
        public int getCount() {
            return mainTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            RankingMainType mainType = getMainType(position);
            return mainType != null ? mainType.getName() : null;
        }

        /**
         * The tab is inflated with no parent and labelled with the same text as getPageTitle, so
         * the tabs and the page titles stay in step.
         */
        public View createTabView(int position) {
            RankingMainType mainType = getMainType(position);
            if (mainType == null) {
                return null;
            }
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.core_tab_layout_item_tab, null);
            ((TextView) view.findViewById(R.id.core_tab_layout_item_tab_title)).setText(getPageTitle(position));
            return view;
        }
    }

}
