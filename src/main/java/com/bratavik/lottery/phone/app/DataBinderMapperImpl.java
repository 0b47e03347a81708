/*
 * A data-binding lookup table for the phone app module. It maps binding ids to names and layout
 * tags to layout ids, but holds no layouts of its own. All real binding is left to the 18 module
 * mappers that collectDependencies returns.
 */
package com.bratavik.lottery.phone.app;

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
   * This map is empty, so get returns 0 for every layout id, and neither getDataBinder reaches the
   * throw in its tag check.
   */
  private static final SparseIntArray tagCounts = new SparseIntArray(0);
  /**
   * The nested holder classes fill their tables only on first use, because Java initializes a
   * class when it is first accessed.
   */
  private static class BrIdNameHolder {
    final static SparseArray<String> brIdNames = new SparseArray<>(4);
    static {
          // Id 0 is the all-properties id. Ids not listed here make convertBrIdToString return
          // null.
          brIdNames.put(0, "_all");
          brIdNames.put(1, "viewModel");
          brIdNames.put(2, "model");
    }
  }
  private static class TagHolder {
    final static HashMap<String, Integer> idLookup = new HashMap<>(0);
  }
  public DataBinderMapperImpl() {
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if(tagCounts.get(layoutId) > 0) {
      if(view.getTag() == null) throw new RuntimeException("view must have a tag");
    }
    // Always null: this module binds no layout, so the lookup has to succeed in another mapper.
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) return null;
    if(tagCounts.get(layoutId) > 0) {
      if(views[0].getTag() == null) throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagHolder.idLookup.get(tag);
    // The lookup table is empty, so every tag maps to 0, and a null tag does too.
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public String convertBrIdToString(int id) {
    return BrIdNameHolder.brIdNames.get(id);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 18 matches the 18 mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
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
    result.add(new com.bratavik.lottery.main.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.match.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.member.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.recommend.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.results.DataBinderMapperImpl());
    result.add(new com.bratavik.lottery.setting.DataBinderMapperImpl());
    return result;
  }
}
