/*
 * Adds grouped dividers and a bar pinned above the list that shows the group of the first visible
 * row. onAttach reads a second, expandable style. onViewCreated inflates the bar into its
 * container and, when suspension is enabled and the layout manager is linear, installs a scroll
 * listener. Each scroll runs updateSuspendBar, which tracks the first visible position, rebinds
 * the bar through bindSuspendBar only when the group changes, and shifts the container up as the
 * next row nears. appendData scrolls to the new data after appending.
 */
package com.bratavik.android.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.ui.R;
import com.bratavik.android.ui.groups.ExpandableGroup;
import com.bratavik.android.ui.groups.GroupRecords;
import com.bratavik.android.ui.utils.DensityUtil;
import com.bratavik.android.ui.widgets.recycler.adapters.SuspendAdapter;
import com.bratavik.android.ui.widgets.recycler.decorations.DividerItemDecoration;
import com.bratavik.android.ui.widgets.recycler.decorations.GroupDividerDecoration;

/**
 * The base list is typed with plain RecyclerView.ViewHolder because SuspendAdapter has separate
 * group and item holder types.
 */
public abstract class SuspendExpandableRecyclerFragment<GVH extends RecyclerView.ViewHolder, GROUP extends ExpandableGroup, IVH extends RecyclerView.ViewHolder, ITEM, E extends GroupRecords<ITEM>, ADAPTER extends SuspendAdapter<GVH, GROUP, IVH, ITEM>> extends ExpandableRecyclerFragment<RecyclerView.ViewHolder, ITEM, E, ADAPTER> {

    /**
     * These divider fields are separate from the base class's private ones; the overridden getters
     * return them, so the base style's dividers are not used here.
     */
    private Drawable itemDivider;

    private Drawable lastDivider;

    /**
     * Exposed to subclasses only through getGroupLayoutId().
     */
    private int groupLayoutId;
    
    private int suspendBarLayoutId;
    
    private View suspendBarView;

    private FrameLayout suspendBarContainer;
    
    /**
     * Measured on scroll-state changes, so it is 0 until the first one and no push-up offset
     * applies before then.
     */
    private int suspendBarHeight;

    /**
     * RecyclerView position, headers included, of the first visible row at the last update; null
     * until the first update.
     */
    private Integer suspendGroupPosition = null;

    /**
     * The group last bound to the bar, kept so the bar is rebound only when the group changes.
     */
    private SuspendAdapter.SuspendGroup suspendGroup = null;

    @Override
    public void onAttach(Context context) {
        // super reads the RecyclerFragment style first; this method reads a second, expandable
        // style, the library's own Bratavik.ExpandableRecyclerFragment if the theme names none.
        super.onAttach(context);

        Resources.Theme theme = context.getTheme();
        if (theme == null) {
            return;
        }

        TypedArray array = theme.obtainStyledAttributes(R.styleable.Bratavik_Theme_ExpandableRecyclerFragment);
        if (array == null) {
            return;
        }
        
        int styleId = array.getResourceId(R.styleable.Bratavik_Theme_ExpandableRecyclerFragment_expandableRecyclerFragmentStyle, R.style.Bratavik_ExpandableRecyclerFragment);
        array.recycle();
        if (styleId == 0) {
            return;
        }
        
        TypedArray styleArray = theme.obtainStyledAttributes(styleId, R.styleable.Bratavik_ExpandableRecyclerFragment);
        if (styleArray == null) {
            return;
        }
        
        itemDivider = styleArray.getDrawable(R.styleable.Bratavik_ExpandableRecyclerFragment_expandableRecyclerFragmentItemDivider);
        lastDivider = styleArray.getDrawable(R.styleable.Bratavik_ExpandableRecyclerFragment_expandableRecyclerFragmentLastDivider);
        groupLayoutId = styleArray.getResourceId(R.styleable.Bratavik_ExpandableRecyclerFragment_expandableRecyclerFragmentGroupLayout, 0);
        suspendBarLayoutId = styleArray.getResourceId(R.styleable.Bratavik_ExpandableRecyclerFragment_expandableRecyclerFragmentSuspendBarLayout, 0);

        styleArray.recycle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout also holds the suspend bar container.
        return inflater.inflate(R.layout.bratavik_ui_suspend_expandable_recycler, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.bratavik_ui_recycler_view);

        suspendBarContainer = (FrameLayout) view.findViewById(R.id.bratavik_ui_recycler_suspend_bar_container);
        // The bar is created even when suspension is off; it is added to the container only if the
        // checks below pass.
        suspendBarView = createSuspendBarView(suspendBarContainer);

        if (!isSuspendEnabled() || !(layoutManager instanceof LinearLayoutManager) || suspendBarView == null) {
            return;
        }

        suspendBarContainer.addView(suspendBarView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Read here because by the time scrolling starts the bar has been laid out and has
                // a real height.
                suspendBarHeight = suspendBarView.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateSuspendBar();
            }
        });
    }

    // 吸顶显示第一个可见项所在的分组，下一个分组顶到悬浮栏时将其上推
    protected void updateSuspendBar() {
        if (!isSuspendEnabled() || !(layoutManager instanceof LinearLayoutManager) || suspendBarView == null) {
            return;
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.layoutManager;

        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

        // Hides the bar while the first visible row is not an adapter item, such as a header.
        this.suspendBarContainer.setVisibility(concatAdapter.isAdapterItem(firstVisibleItemPosition) ? View.VISIBLE : View.INVISIBLE);

        if (this.suspendGroupPosition != null) {
            // Adapter positions are RecyclerView positions minus the header count; the next row is
            // checked so the push-up applies only at a group boundary.
            SuspendAdapter.SuspendGroup currentSuspendGroup = this.adapter.getSuspendGroup(this.suspendGroupPosition - concatAdapter.getHeaderCount());
            SuspendAdapter.SuspendGroup nextSuspendGroup = this.adapter.getSuspendGroup(this.suspendGroupPosition - concatAdapter.getHeaderCount() + 1);
            if (currentSuspendGroup != null && nextSuspendGroup != null) {
                if (currentSuspendGroup.getGroupPosition() != nextSuspendGroup.getGroupPosition()) {
                    View child = linearLayoutManager.findViewByPosition(this.suspendGroupPosition + 1);
                    if (child != null) {
                        // Example: bar height 60 and next row top 20 give setY(-40), so the next
                        // group's row seems to push the bar up; a top of 80 keeps Y at 0.
                        if (child.getTop() <= suspendBarHeight) {
                            suspendBarContainer.setY(-(suspendBarHeight - child.getTop()));
                        } else {
                            suspendBarContainer.setY(0);
                        }
                    }
                }
            }
        }

        // On a new first visible position the offset is reset before the new group is looked up.
        if (this.suspendGroupPosition == null || this.suspendGroupPosition != firstVisibleItemPosition) {
            this.suspendGroupPosition = firstVisibleItemPosition;

            suspendBarContainer.setY(0);

            SuspendAdapter.SuspendGroup suspendGroup = this.adapter.getSuspendGroup(this.suspendGroupPosition - concatAdapter.getHeaderCount());
            if (suspendGroup != null) {
                if (this.suspendGroup == null || this.suspendGroup.getGroupPosition() != suspendGroup.getGroupPosition()) {
                    bindSuspendBar(suspendBarView, suspendGroup.getGroupPosition());
                }
            }

            this.suspendGroup = suspendGroup;
            // Overrides the visibility set above: the bar is hidden when no group matches the
            // position.
            suspendBarContainer.setVisibility(suspendGroup == null ? View.INVISIBLE : View.VISIBLE);
        }
    }

    protected abstract void bindSuspendBar(View suspendBarView, int position);

    @Override
    protected void appendData(final E records) {
        // Counts before and after the append feed the scroll target below.
        int originGroupCount = this.adapter.getGroupCount();
        super.appendData(records);
        int currentGroupCount = this.adapter.getGroupCount();
        if (!ItemList.isEmpty(records.getRecords()) && (layoutManager instanceof LinearLayoutManager)) {
            // Example: 3 records, group count 5 before and 8 after, give 3 + 3 + 1 = 7; with one
            // header the list scrolls to 8, offset 40dp converted to pixels.
            int currentGroup = records.getRecords().size() + currentGroupCount - originGroupCount + 1;
            int scrollToPosition = currentGroup + this.concatAdapter.getHeaderCount();
            ((LinearLayoutManager) this.layoutManager).scrollToPositionWithOffset(scrollToPosition, DensityUtil.dip2px(getContext(), 40.0F));
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The group decoration takes no first divider, unlike the base default.
        return new GroupDividerDecoration(DividerItemDecoration.VERTICAL, concatAdapter, adapter, getItemDivider(), getLastDivider());
    }

    @Override
    protected Drawable getItemDivider() {
        return itemDivider;
    }

    @Override
    protected Drawable getLastDivider() {
        return lastDivider;
    }

    protected int getGroupLayoutId() {
        return groupLayoutId;
    }

    protected View createSuspendBarView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        return inflater.inflate(suspendBarLayoutId, parent, false);
    }

    /**
     * Returning false leaves the bar out of its container and makes updateSuspendBar return at
     * once.
     */
    protected boolean isSuspendEnabled() {
        return true;
    }
}
