/*
 * Turns a layout resource id and an inflated root view into the matching binding object for this
 * module's thirty layouts, and answers the reverse lookups a data binding mapper must provide. A
 * layout id is translated through VIEW_ID_TO_LAYOUT into a small internal key. A switch on that
 * key then checks the root view's tag and constructs that layout's binding class. LayoutIdLookup
 * maps tag strings back to layout ids for getLayoutId, and PropertyNameLookup turns ids from
 * PropertyIds into property names. The two layout tables, the switch cases and the tag strings
 * must change together when a layout is added or renamed.
 */
package com.bratavik.lottery.recommend;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.bratavik.lottery.recommend.binding.RecommendAppMyRecommendBinding;
import com.bratavik.lottery.recommend.binding.RecommendAppItemBindingImpl;
import com.bratavik.lottery.recommend.binding.RecommendAppUserMainBinding;
import com.bratavik.lottery.recommend.binding.RecommendAppUserMainMainBinding;
import com.bratavik.lottery.recommend.binding.RecommendAuthenticationBinding;
import com.bratavik.lottery.recommend.binding.RecommendContentDetailBinding;
import com.bratavik.lottery.recommend.binding.RecommendExpertItemBinding;
import com.bratavik.lottery.recommend.binding.RecommendFilterBindingImpl;
import com.bratavik.lottery.recommend.binding.RecommendFilterMainBindingImpl;
import com.bratavik.lottery.recommend.binding.RecommendFilterPageBinding;
import com.bratavik.lottery.recommend.binding.RecommendFilterPageItemBinding;
import com.bratavik.lottery.recommend.binding.RecommendFilterTabItemBinding;
import com.bratavik.lottery.recommend.binding.RecommendFollowExpertItemBinding;
import com.bratavik.lottery.recommend.binding.RecommendFragmentBindingImpl;
import com.bratavik.lottery.recommend.binding.RecommendMainFragmentBinding;
import com.bratavik.lottery.recommend.binding.RecommendMatchContentBinding;
import com.bratavik.lottery.recommend.binding.RecommendMatchFilterBinding;
import com.bratavik.lottery.recommend.binding.RecommendMineBindingImpl;
import com.bratavik.lottery.recommend.binding.RecommendMineFollowMainBindingImpl;
import com.bratavik.lottery.recommend.binding.RecommendMineMainBindingImpl;
import com.bratavik.lottery.recommend.binding.RecommendPayDialogBinding;
import com.bratavik.lottery.recommend.binding.RecommendRankingListItemBinding;
import com.bratavik.lottery.recommend.binding.RecommendRankingMainBinding;
import com.bratavik.lottery.recommend.binding.RecommendItemBinding;
import com.bratavik.lottery.recommend.binding.RecommendRecyclerMainBindingImpl;
import com.bratavik.lottery.recommend.binding.RecommendUserDataBindingImpl;
import com.bratavik.lottery.recommend.binding.RecommendUserDataMainBindingImpl;
import com.bratavik.lottery.recommend.binding.RecommendUserMainBindingImpl;
import com.bratavik.lottery.recommend.binding.RecommendUserMainMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's own layouts; mappers for the other modules are returned by
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The LAYOUT_ constants are switch keys, not resource ids. They run from 1 to 30 with no repeats
   * and none is 0, because SparseIntArray.get returns 0 for a missing key and getDataBinder treats
   * 0 as a layout it does not know. Values follow alphabetical order of layout name, so these four
   * user layouts take 27 to 30 even though they are declared first.
   */
  private static final int LAYOUT_USER_DATA = 27;

  private static final int LAYOUT_USER_DATA_MAIN = 28;

  private static final int LAYOUT_USER_MAIN = 29;

  private static final int LAYOUT_USER_MAIN_MAIN = 30;

  /**
   * The remaining twenty-six keys start here at 1, in alphabetical order of layout name.
   */
  private static final int LAYOUT_APP_MY_RECOMMEND = 1;

  private static final int LAYOUT_APP_RANKING_ITEM = 2;

  private static final int LAYOUT_APP_RECYCLER_ITEM = 3;

  private static final int LAYOUT_APP_USER_MAIN = 4;

  private static final int LAYOUT_APP_USER_MAIN_MAIN = 5;

  private static final int LAYOUT_AUTHENTICATION = 6;

  private static final int LAYOUT_CONTENT_DETAIL = 7;

  private static final int LAYOUT_EXPERT_ITEM = 8;

  private static final int LAYOUT_FILTER = 9;

  private static final int LAYOUT_FILTER_MAIN = 10;

  private static final int LAYOUT_FILTER_PAGE = 11;

  private static final int LAYOUT_FILTER_PAGE_ITEM = 12;

  private static final int LAYOUT_FILTER_TAB_ITEM = 13;

  private static final int LAYOUT_FOLLOW_EXPERT_ITEM = 14;

  private static final int LAYOUT_FRAGMENT = 15;

  private static final int LAYOUT_MAIN_FRAGMENT = 16;

  private static final int LAYOUT_MATCH_CONTENT = 17;

  private static final int LAYOUT_MATCH_FILTER = 18;

  private static final int LAYOUT_MINE = 19;

  private static final int LAYOUT_MINE_FOLLOW_MAIN = 20;

  private static final int LAYOUT_MINE_MAIN = 21;

  private static final int LAYOUT_PAY_DIALOG = 22;

  private static final int LAYOUT_RANKING_LIST_ITEM = 23;

  private static final int LAYOUT_RANKING_MAIN = 24;

  private static final int LAYOUT_RECYCLER_ITEM = 25;

  private static final int LAYOUT_RECYCLER_MAIN = 26;

  /**
   * Despite the name, keys are R.layout resource ids, not view ids, and values are the LAYOUT_
   * keys above. The initial capacity of 30 matches the thirty puts below.
   */
  private static final SparseIntArray VIEW_ID_TO_LAYOUT = new SparseIntArray(30);

  static {
    // Each put pairs one layout resource with its switch key. If a layout is left out here,
    // getDataBinder returns null for it even when a switch case exists. The order of the puts does
    // not matter.
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_app_my_recommend, LAYOUT_APP_MY_RECOMMEND);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_app_ranking_item, LAYOUT_APP_RANKING_ITEM);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_app_recycler_item, LAYOUT_APP_RECYCLER_ITEM);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_app_user_main, LAYOUT_APP_USER_MAIN);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_app_user_main_main, LAYOUT_APP_USER_MAIN_MAIN);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_authentication, LAYOUT_AUTHENTICATION);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_content_detail, LAYOUT_CONTENT_DETAIL);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_expert_item, LAYOUT_EXPERT_ITEM);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_filter, LAYOUT_FILTER);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_filter_main, LAYOUT_FILTER_MAIN);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_filter_page, LAYOUT_FILTER_PAGE);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_filter_page_item, LAYOUT_FILTER_PAGE_ITEM);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_filter_tab_item, LAYOUT_FILTER_TAB_ITEM);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_follow_expert_item, LAYOUT_FOLLOW_EXPERT_ITEM);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_fragment, LAYOUT_FRAGMENT);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_main_fragment, LAYOUT_MAIN_FRAGMENT);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_match_content, LAYOUT_MATCH_CONTENT);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_match_filter, LAYOUT_MATCH_FILTER);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_mine, LAYOUT_MINE);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_mine_follow_main, LAYOUT_MINE_FOLLOW_MAIN);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_mine_main, LAYOUT_MINE_MAIN);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_pay_dialog, LAYOUT_PAY_DIALOG);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_ranking_list_item, LAYOUT_RANKING_LIST_ITEM);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_ranking_main, LAYOUT_RANKING_MAIN);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_recycler_item, LAYOUT_RECYCLER_ITEM);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_recycler_main, LAYOUT_RECYCLER_MAIN);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_user_data, LAYOUT_USER_DATA);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_user_data_main, LAYOUT_USER_DATA_MAIN);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_user_main, LAYOUT_USER_MAIN);
    VIEW_ID_TO_LAYOUT.put(com.bratavik.lottery.recommend.R.layout.recommend_user_main_main, LAYOUT_USER_MAIN_MAIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a layout id that was never put, such as a layout owned by
    // another module, and 0 matches no LAYOUT_ key.
    int localizedLayoutId = VIEW_ID_TO_LAYOUT.get(layoutId);
    // Unknown layouts skip all tag checks and fall through to the null return instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be bound, so this throws rather than returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case accepts exactly one tag string, the layout name written as "layout/<name>_0",
      // compared with equals so that a tag of any other value or type fails. Trace:
      // R.layout.recommend_filter gives key 9, LAYOUT_FILTER. The tag "layout/recommend_filter_0"
      // then returns a new RecommendFilterBindingImpl, while any other tag throws
      // IllegalArgumentException naming the layout and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_APP_MY_RECOMMEND: {
          if ("layout/recommend_app_my_recommend_0".equals(tag)) {
            return new RecommendAppMyRecommendBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_app_my_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_APP_RANKING_ITEM: {
          if ("layout/recommend_app_ranking_item_0".equals(tag)) {
            return new AppRankingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_app_ranking_item is invalid. Received: " + tag);
        }
        // The binding class RecommendAppItemBindingImpl does not follow the layout name, so this
        // case is the one place in this file that ties the two together.
        case  LAYOUT_APP_RECYCLER_ITEM: {
          if ("layout/recommend_app_recycler_item_0".equals(tag)) {
            return new RecommendAppItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_app_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_APP_USER_MAIN: {
          if ("layout/recommend_app_user_main_0".equals(tag)) {
            return new RecommendAppUserMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_app_user_main is invalid. Received: " + tag);
        }
        case  LAYOUT_APP_USER_MAIN_MAIN: {
          if ("layout/recommend_app_user_main_main_0".equals(tag)) {
            return new RecommendAppUserMainMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_app_user_main_main is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHENTICATION: {
          if ("layout/recommend_authentication_0".equals(tag)) {
            return new RecommendAuthenticationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENT_DETAIL: {
          if ("layout/recommend_content_detail_0".equals(tag)) {
            return new RecommendContentDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_content_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPERT_ITEM: {
          if ("layout/recommend_expert_item_0".equals(tag)) {
            return new RecommendExpertItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_expert_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTER: {
          if ("layout/recommend_filter_0".equals(tag)) {
            return new RecommendFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTER_MAIN: {
          if ("layout/recommend_filter_main_0".equals(tag)) {
            return new RecommendFilterMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_filter_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTER_PAGE: {
          if ("layout/recommend_filter_page_0".equals(tag)) {
            return new RecommendFilterPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_filter_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTER_PAGE_ITEM: {
          if ("layout/recommend_filter_page_item_0".equals(tag)) {
            return new RecommendFilterPageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_filter_page_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTER_TAB_ITEM: {
          if ("layout/recommend_filter_tab_item_0".equals(tag)) {
            return new RecommendFilterTabItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_filter_tab_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLLOW_EXPERT_ITEM: {
          if ("layout/recommend_follow_expert_item_0".equals(tag)) {
            return new RecommendFollowExpertItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_follow_expert_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT: {
          if ("layout/recommend_fragment_0".equals(tag)) {
            return new RecommendFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAIN_FRAGMENT: {
          if ("layout/recommend_main_fragment_0".equals(tag)) {
            return new RecommendMainFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_main_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCH_CONTENT: {
          if ("layout/recommend_match_content_0".equals(tag)) {
            return new RecommendMatchContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_match_content is invalid. Received: " + tag);
        }
        case  LAYOUT_MATCH_FILTER: {
          if ("layout/recommend_match_filter_0".equals(tag)) {
            return new RecommendMatchFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_match_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_MINE: {
          if ("layout/recommend_mine_0".equals(tag)) {
            return new RecommendMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_MINE_FOLLOW_MAIN: {
          if ("layout/recommend_mine_follow_main_0".equals(tag)) {
            return new RecommendMineFollowMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_mine_follow_main is invalid. Received: " + tag);
        }
        case  LAYOUT_MINE_MAIN: {
          if ("layout/recommend_mine_main_0".equals(tag)) {
            return new RecommendMineMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_mine_main is invalid. Received: " + tag);
        }
        case  LAYOUT_PAY_DIALOG: {
          if ("layout/recommend_pay_dialog_0".equals(tag)) {
            return new RecommendPayDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_pay_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RANKING_LIST_ITEM: {
          if ("layout/recommend_ranking_list_item_0".equals(tag)) {
            return new RecommendRankingListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_ranking_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RANKING_MAIN: {
          if ("layout/recommend_ranking_main_0".equals(tag)) {
            return new RecommendRankingMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_ranking_main is invalid. Received: " + tag);
        }
        // recommend_recycler_item is bound by RecommendItemBinding, whose name drops "Recycler";
        // renaming either side means editing this case.
        case  LAYOUT_RECYCLER_ITEM: {
          if ("layout/recommend_recycler_item_0".equals(tag)) {
            return new RecommendItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLER_MAIN: {
          if ("layout/recommend_recycler_main_0".equals(tag)) {
            return new RecommendRecyclerMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_recycler_main is invalid. Received: " + tag);
        }
        // The four user layouts use keys 27 to 30. The cases match on constant names, so the order
        // in which the constants are declared has no effect here.
        case  LAYOUT_USER_DATA: {
          if ("layout/recommend_user_data_0".equals(tag)) {
            return new RecommendUserDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_user_data is invalid. Received: " + tag);
        }
        case  LAYOUT_USER_DATA_MAIN: {
          if ("layout/recommend_user_data_main_0".equals(tag)) {
            return new RecommendUserDataMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_user_data_main is invalid. Received: " + tag);
        }
        case  LAYOUT_USER_MAIN: {
          if ("layout/recommend_user_main_0".equals(tag)) {
            return new RecommendUserMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_user_main is invalid. Received: " + tag);
        }
        case  LAYOUT_USER_MAIN_MAIN: {
          if ("layout/recommend_user_main_main_0".equals(tag)) {
            return new RecommendUserMainMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_user_main_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from VIEW_ID_TO_LAYOUT, since every key stored
    // there has a case that returns or throws.
    return null;
  }

  /**
   * Variant for several root views. It checks only the tag of views[0] and constructs no binding,
   * so for every layout it either throws or returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot fail on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = VIEW_ID_TO_LAYOUT.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, a missing tag on the first view throws, as in the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder, mapping a tag string to its R.layout id. For
   * example, "layout/recommend_mine_0" gives R.layout.recommend_mine, while an unknown tag or null
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integers and returns null for a missing tag. The ternary avoids
    // unboxing that null, which would throw NullPointerException.
    Integer tmpVal = LayoutIdLookup.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a bindable property id through PropertyNameLookup: 0 gives "_all" and 1 gives
   * "viewModel". Any other id, such as PropertyIds.FIRST_FREE_ID (2), gives null because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = PropertyNameLookup.namesById.get(id);
    return tmpVal;
  }

  /**
   * Returns the mappers of three other modules, one from the data binding base adapters library. A
   * new list holding new mapper instances is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bratavik.android.ui.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static nested holder. Its table is built only when getLayoutId first touches it, since the JVM
   * initialises a nested class on first use and not when DataBinderMapperImpl loads.
   */
  private static class LayoutIdLookup {
    /**
     * Keys must be the exact tag strings the switch in getDataBinder accepts, and values the same
     * R.layout ids that key VIEW_ID_TO_LAYOUT, so both directions agree. It holds one entry for
     * each of the thirty layouts.
     */
    final static HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(30);

    static {
      idsByTag.put("layout/recommend_app_my_recommend_0", com.bratavik.lottery.recommend.R.layout.recommend_app_my_recommend);
      idsByTag.put("layout/recommend_app_ranking_item_0", com.bratavik.lottery.recommend.R.layout.recommend_app_ranking_item);
      idsByTag.put("layout/recommend_app_recycler_item_0", com.bratavik.lottery.recommend.R.layout.recommend_app_recycler_item);
      idsByTag.put("layout/recommend_app_user_main_0", com.bratavik.lottery.recommend.R.layout.recommend_app_user_main);
      idsByTag.put("layout/recommend_app_user_main_main_0", com.bratavik.lottery.recommend.R.layout.recommend_app_user_main_main);
      idsByTag.put("layout/recommend_authentication_0", com.bratavik.lottery.recommend.R.layout.recommend_authentication);
      idsByTag.put("layout/recommend_content_detail_0", com.bratavik.lottery.recommend.R.layout.recommend_content_detail);
      idsByTag.put("layout/recommend_expert_item_0", com.bratavik.lottery.recommend.R.layout.recommend_expert_item);
      idsByTag.put("layout/recommend_filter_0", com.bratavik.lottery.recommend.R.layout.recommend_filter);
      idsByTag.put("layout/recommend_filter_main_0", com.bratavik.lottery.recommend.R.layout.recommend_filter_main);
      idsByTag.put("layout/recommend_filter_page_0", com.bratavik.lottery.recommend.R.layout.recommend_filter_page);
      idsByTag.put("layout/recommend_filter_page_item_0", com.bratavik.lottery.recommend.R.layout.recommend_filter_page_item);
      idsByTag.put("layout/recommend_filter_tab_item_0", com.bratavik.lottery.recommend.R.layout.recommend_filter_tab_item);
      idsByTag.put("layout/recommend_follow_expert_item_0", com.bratavik.lottery.recommend.R.layout.recommend_follow_expert_item);
      idsByTag.put("layout/recommend_fragment_0", com.bratavik.lottery.recommend.R.layout.recommend_fragment);
      idsByTag.put("layout/recommend_main_fragment_0", com.bratavik.lottery.recommend.R.layout.recommend_main_fragment);
      idsByTag.put("layout/recommend_match_content_0", com.bratavik.lottery.recommend.R.layout.recommend_match_content);
      idsByTag.put("layout/recommend_match_filter_0", com.bratavik.lottery.recommend.R.layout.recommend_match_filter);
      idsByTag.put("layout/recommend_mine_0", com.bratavik.lottery.recommend.R.layout.recommend_mine);
      idsByTag.put("layout/recommend_mine_follow_main_0", com.bratavik.lottery.recommend.R.layout.recommend_mine_follow_main);
      idsByTag.put("layout/recommend_mine_main_0", com.bratavik.lottery.recommend.R.layout.recommend_mine_main);
      idsByTag.put("layout/recommend_pay_dialog_0", com.bratavik.lottery.recommend.R.layout.recommend_pay_dialog);
      idsByTag.put("layout/recommend_ranking_list_item_0", com.bratavik.lottery.recommend.R.layout.recommend_ranking_list_item);
      idsByTag.put("layout/recommend_ranking_main_0", com.bratavik.lottery.recommend.R.layout.recommend_ranking_main);
      idsByTag.put("layout/recommend_recycler_item_0", com.bratavik.lottery.recommend.R.layout.recommend_recycler_item);
      idsByTag.put("layout/recommend_recycler_main_0", com.bratavik.lottery.recommend.R.layout.recommend_recycler_main);
      idsByTag.put("layout/recommend_user_data_0", com.bratavik.lottery.recommend.R.layout.recommend_user_data);
      idsByTag.put("layout/recommend_user_data_main_0", com.bratavik.lottery.recommend.R.layout.recommend_user_data_main);
      idsByTag.put("layout/recommend_user_main_0", com.bratavik.lottery.recommend.R.layout.recommend_user_main);
      idsByTag.put("layout/recommend_user_main_main_0", com.bratavik.lottery.recommend.R.layout.recommend_user_main_main);
    }
  }

  /**
   * Holder for property names, initialised on the first call to convertBrIdToString in the same
   * way as LayoutIdLookup.
   */
  private static class PropertyNameLookup {
    /**
     * Keys are PropertyIds values. The capacity of 3 is above the two entries stored.
     */
    final static SparseArray<String> namesById = new SparseArray<String>(3);

    static {
      // PropertyIds.ALL (0) maps to "_all" and VIEW_MODEL (1) maps to "viewModel", the name of the
      // @Bindable viewModel field in RankingItemBinding.
      namesById.put(PropertyIds.ALL, "_all");
      namesById.put(PropertyIds.VIEW_MODEL, "viewModel");
    }
  }
}
