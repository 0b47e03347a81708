/*
 * Maps the member module's four layouts to their binding classes and its variable ids to names for
 * the data binding runtime. getDataBinder turns a layout id into the layout's name through
 * getLayoutName, checks that the inflated root carries the matching "layout/<name>_0" tag, and
 * only then builds that layout's binding. getLayoutId does the same mapping backwards, from a root
 * tag to a layout id. convertBrIdToString gives the names of the BR ids.
 */
package com.bratavik.lottery.member;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.bratavik.lottery.member.binding.ArticleMainBindingImpl;
import com.bratavik.lottery.member.binding.IdentityCardBindingImpl;
import com.bratavik.lottery.member.binding.MemberInfoBinding;
import com.bratavik.lottery.member.binding.UserCenterMenuBindingImpl;

/**
 * The member module's data binding mapper: its four layouts, their root tags and its variable
 * ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * A layout outside this module gets null before the tag check runs. For member_info, the
     * root's tag must read exactly "layout/member_info_0"; any other tag, null included, throws
     * with the tag it received. The second if chain repeats the four layouts of getLayoutName, so
     * a new layout must be added to both.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = getLayoutName(layoutId);
        if (name == null) {
            return null;
        }
        if (!("layout/" + name + "_0").equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + view.getTag());
        }
        if (layoutId == R.layout.member_user_center_menu) {
            return new UserCenterMenuBindingImpl(component, view);
        } else if (layoutId == R.layout.member_info) {
            return new MemberInfoBinding(component, view);
        } else if (layoutId == R.layout.member_article_main) {
            return new ArticleMainBindingImpl(component, view);
        } else if (layoutId == R.layout.member_identity_card) {
            return new IdentityCardBindingImpl(component, view);
        }
        return null;
    }

    /**
     * Only the single-root form above builds bindings, so any view array gets null here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No member layout has a <merge> root.
        return null;
    }

    /**
     * Reverse of getLayoutName. A null tag, or a tag that is not one of the four "_0" tags, gives
     * 0 rather than an id.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/member_user_center_menu_0":
                return R.layout.member_user_center_menu;
            case "layout/member_info_0":
                return R.layout.member_info;
            case "layout/member_article_main_0":
                return R.layout.member_article_main;
            case "layout/member_identity_card_0":
                return R.layout.member_identity_card;
            default:
                return 0;
        }
    }

    /**
     * Answers only the three ids in BR: 0, 1 and 3. Any other id, 2 for example, gives null.
     */
    @Override
    public String convertBrIdToString(int id) {
        switch (id) {
            case BR._all:
                return "_all";
            case BR.memberInfo:
                return "memberInfo";
            case BR.viewModel:
                return "viewModel";
            default:
                return null;
        }
    }

    /**
     * Returns null for any id that is not one of the four layouts, and getDataBinder relies on
     * that to reject foreign layouts.
     */
    private static String getLayoutName(int layoutId) {
        if (layoutId == R.layout.member_user_center_menu) {
            return "member_user_center_menu";
        } else if (layoutId == R.layout.member_info) {
            return "member_info";
        } else if (layoutId == R.layout.member_article_main) {
            return "member_article_main";
        } else if (layoutId == R.layout.member_identity_card) {
            return "member_identity_card";
        }
        return null;
    }
}
