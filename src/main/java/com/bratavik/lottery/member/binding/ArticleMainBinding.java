/*
 * Holds the article screen's view pager and tab layout, which a subclass constructor passes in.
 * ArticleFragment inflates member_article_main into this type, gives the pager its adapter and
 * ties the tabs to it.
 */
package com.bratavik.lottery.member.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base binding of the member_article_main layout: the article tabs and the pager under them.
 */
public abstract class ArticleMainBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager memberArticleMainPager;
    @NonNull
    public final TabLayout memberArticleMainTabLayout;

    /**
     * Keeps both views exactly as passed. localFieldCount goes on to ViewDataBinding as the number
     * of observed fields the subclass uses.
     */
    protected ArticleMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ViewPager memberArticleMainPager, TabLayout memberArticleMainTabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.memberArticleMainPager = memberArticleMainPager;
        this.memberArticleMainTabLayout = memberArticleMainTabLayout;
    }
}
