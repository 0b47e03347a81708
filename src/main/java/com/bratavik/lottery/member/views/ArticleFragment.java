/*
 * Builds the article screen from the article map in the server's config. It copies the map's
 * entries into a list fixed at view creation. A pager adapter then makes one WebFragment per
 * entry, using the entry's value as the page and its key as the tab title, and the tab layout is
 * linked to the pager.
 */
package com.bratavik.lottery.member.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.lottery.core.ConfigManager;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.core.views.WebFragment;
import com.bratavik.lottery.core.widgets.adapters.FragmentPagerAdapterBase;
import com.bratavik.lottery.member.R;
import com.bratavik.lottery.member.binding.ArticleMainBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The article screen: a tab for each article page of the server's config, the page under it.
 */
public class ArticleFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArticleMainBinding binding = DataBindingUtil.inflate(inflater, R.layout.member_article_main, container, false);
        // A null map is treated as empty, which gives a pager with zero pages and no tabs.
        Map<String, String> articles = ConfigManager.getInstance().getConfig().getArticles();
        // Copying the entries into a list gives them stable positions in the map's iteration
        // order. With entries "News" then "Tips", position 0 shows the "News" address and is
        // titled "News". Config changes after this point are not seen.
        List<Map.Entry<String, String>> pages = new ArrayList<>(
                articles == null ? Collections.<String, String>emptyMap().entrySet() : articles.entrySet());
        // Each of the three callbacks reads the same captured list, so the page count, titles and
        // fragments always agree.
        binding.memberArticleMainPager.setAdapter(new FragmentPagerAdapterBase(getChildFragmentManager()) {
            @Override
            public Fragment createFragment(int position) {
                return WebFragment.newInstance(pages.get(position).getValue());
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).getKey();
            }
        });
        // Called after setAdapter, so the tabs are built from the adapter's page titles.
        binding.memberArticleMainTabLayout.setupWithViewPager(binding.memberArticleMainPager);
        return binding.getRoot();
    }
}
