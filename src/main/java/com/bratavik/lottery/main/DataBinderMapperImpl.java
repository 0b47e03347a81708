/*
 * Resolves this module's six layouts to their generated binding classes for the data binding
 * library. A layout resource id is first turned into a local constant from 1 to 6. The root view's
 * tag must then equal "layout/<name>_0" before the matching Impl class is built. LayoutTagMap does
 * the reverse lookup, from tag to layout id, and ResourceNameMap turns variable ids into names. To
 * add a layout, update the constant, INTERNAL_LAYOUT_ID_LOOKUP, the switch and LayoutTagMap
 * together.
 */
package com.bratavik.lottery.main;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, because SparseIntArray.get returns 0 for an unknown key and 0
   * must mean "not this module's layout".
   */
  private static final int LAYOUT_MAINFRAGMENTBETTING = 1;

  private static final int LAYOUT_MAINFRAGMENTCALCULATORLISTITEM = 2;

  private static final int LAYOUT_SCOREFRAGMENT = 3;

  private static final int LAYOUT_MAINHOMEENTRANCEPAGER = 4;

  private static final int LAYOUT_HOMEFRAGMENT = 5;

  private static final int LAYOUT_LOTTERYITEM = 6;

  /**
   * Maps R.layout ids to the local constants used in the switch below.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratavik.lottery.main.R.layout.main_fragment_betting, LAYOUT_MAINFRAGMENTBETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratavik.lottery.main.R.layout.main_fragment_calculator_list_item, LAYOUT_MAINFRAGMENTCALCULATORLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratavik.lottery.main.R.layout.main_fragment_score, LAYOUT_SCOREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratavik.lottery.main.R.layout.main_home_entrance_pager, LAYOUT_MAINHOMEENTRANCEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratavik.lottery.main.R.layout.main_home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bratavik.lottery.main.R.layout.main_lottery_item, LAYOUT_LOTTERYITEM);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts from other modules fall through and return null, so the library can try the mappers
    // from collectDependencies.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is rejected. The tag is what selects the binding
      // variant.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MAINFRAGMENTBETTING: {
          // Only the "_0" tag is accepted. Any other tag on a known layout raises
          // IllegalArgumentException that names the tag received.
          if("layout/main_fragment_betting_0".equals(tag)) {
            return new com.bratavik.lottery.main.binding.MainFragmentBettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_betting is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTCALCULATORLISTITEM: {
          if("layout/main_fragment_calculator_list_item_0".equals(tag)) {
            return new com.bratavik.lottery.main.binding.MainFragmentCalculatorListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_calculator_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCOREFRAGMENT: {
          if("layout/main_fragment_score_0".equals(tag)) {
            return new com.bratavik.lottery.main.binding.ScoreFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_score is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOMEENTRANCEPAGER: {
          if("layout/main_home_entrance_pager_0".equals(tag)) {
            return new com.bratavik.lottery.main.binding.MainHomeEntrancePagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_home_entrance_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if("layout/main_home_fragment_0".equals(tag)) {
            return new com.bratavik.lottery.main.binding.MainHomeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOTTERYITEM: {
          if("layout/main_lottery_item_0".equals(tag)) {
            return new com.bratavik.lottery.main.binding.LotteryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_lottery_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Whether the layout is known or not, the method
      // returns null after this check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id other than 0, 1 or 2.
    String tmpVal = ResourceNameMap.nameById.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each entry is a mapper for another module or library, 17 in all. The data binding library
    // consults them for layouts and ids that this mapper does not know.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bratavik.android.ui.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.betting.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.betting.digit.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.betting.digit.general.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.betting.digit.quick.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.betting.sports.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.betting.sports.jc.rank.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.betting.sports.jj.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.betting.sports.tradition.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.core.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.guess.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.match.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.member.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.recommend.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.results.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.setting.DataBinderMapperImpl());
    return result;
  }
  private static class ResourceNameMap {
    /**
     * Ids match the constants in BindingKeys: 0 is "_all", 1 is "viewModel" and 2 is "model".
     */
    final static SparseArray<String> nameById = new SparseArray<String>(4);
    static {
    nameById.put(0, "_all");
    nameById.put(1, "viewModel");
    nameById.put(2, "model");
    }
  }
  private static class LayoutTagMap {
    /**
     * Inverse of the tag checks in getDataBinder. The keys must stay identical to the strings
     * compared there.
     */
    final static HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(6);
    static {
      layoutIdByTag.put("layout/main_fragment_betting_0", com.bratavik.lottery.main.R.layout.main_fragment_betting);
      layoutIdByTag.put("layout/main_fragment_calculator_list_item_0", com.bratavik.lottery.main.R.layout.main_fragment_calculator_list_item);
      layoutIdByTag.put("layout/main_fragment_score_0", com.bratavik.lottery.main.R.layout.main_fragment_score);
      layoutIdByTag.put("layout/main_home_entrance_pager_0", com.bratavik.lottery.main.R.layout.main_home_entrance_pager);
      layoutIdByTag.put("layout/main_home_fragment_0", com.bratavik.lottery.main.R.layout.main_home_fragment);
      layoutIdByTag.put("layout/main_lottery_item_0", com.bratavik.lottery.main.R.layout.main_lottery_item);
    }
  }
}
