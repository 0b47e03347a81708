/*
 * Turns a DataAdapter's flat items into expandable groups and shows them as group rows followed by
 * their items while expanded. onItemsChanged regroups the items by key and rebuildRows flattens
 * the groups into the rows list, one SuspendGroup per shown row. Row count, view types and binding
 * all read that list, so it must be rebuilt after any change of items or of expansion. Group
 * holders toggle expansion on tap using the group position stored in the row view's tag.
 */
package com.bratavik.android.ui.widgets.recycler.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bratavik.android.ui.R;
import com.bratavik.android.ui.groups.ExpandableGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Expandable grouped adapter: the items are put into groups by getGroupKey (in order of first
 * appearance); each group shows a group row and, while expanded, its items. Tapping a group row
 * expands or collapses it. A group keeps its expanded state while items are added.
 */
public abstract class SuspendAdapter<GVH extends RecyclerView.ViewHolder, GROUP extends ExpandableGroup, IVH extends RecyclerView.ViewHolder, ITEM>
        extends DataAdapter<RecyclerView.ViewHolder, ITEM> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_ITEM = 1;

    /** The group a row belongs to. */
    public static class SuspendGroup {
        /**
         * Index into groups.
         */
        private final int groupPosition;
        /**
         * Index into the group's items, or -1 for the group's own row.
         */
        private final int childPosition;

        SuspendGroup(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        public int getGroupPosition() {
            return groupPosition;
        }

        /** -1 for the group row itself. */
        public int getChildPosition() {
            return childPosition;
        }
    }

    private final List<GROUP> groups = new ArrayList<>();
    /**
     * One entry per shown row; positions in this list are the adapter positions.
     */
    private final List<SuspendGroup> rows = new ArrayList<>();

    protected abstract Object getGroupKey(ITEM item);

    protected abstract GROUP createGroup(Object key);

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    protected abstract IVH onCreateItemViewHolder(ViewGroup parent);

    protected abstract void onBindItemViewHolder(IVH holder, int groupPosition, int childPosition);

    @Override
    @SuppressWarnings("unchecked")
    protected void onItemsChanged() {
        // Expansion is remembered by key, because the group objects are created anew below.
        Map<Object, Boolean> expanded = new HashMap<>();
        for (GROUP group : groups) {
            expanded.put(group.getKey(), group.isExpanded());
        }
        // A LinkedHashMap keeps groups in order of their first item: items keyed A, B, A give
        // group A with the first and third item, then group B.
        Map<Object, GROUP> byKey = new LinkedHashMap<>();
        if (getItems() != null) {
            for (ITEM item : getItems()) {
                Object key = getGroupKey(item);
                GROUP group = byKey.get(key);
                if (group == null) {
                    group = createGroup(key);
                    Boolean wasExpanded = expanded.get(key);
                    if (wasExpanded != null) {
                        // Only groups that existed before get their old state; new groups keep
                        // whatever createGroup set.
                        group.setExpanded(wasExpanded);
                    }
                    byKey.put(key, group);
                }
                group.getItems().add(item);
            }
        }
        groups.clear();
        groups.addAll(byKey.values());
        rebuildRows();
    }

    private void rebuildRows() {
        rows.clear();
        // Example: group 0 expanded with 2 items and group 1 collapsed give rows (0,-1), (0,0),
        // (0,1), (1,-1), so 4 rows.
        for (int g = 0; g < groups.size(); g++) {
            rows.add(new SuspendGroup(g, -1));
            GROUP group = groups.get(g);
            if (group.isExpanded()) {
                for (int c = 0; c < group.getItems().size(); c++) {
                    rows.add(new SuspendGroup(g, c));
                }
            }
        }
        notifyDataSetChanged();
    }

    public int getGroupCount() {
        return groups.size();
    }

    public GROUP getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @SuppressWarnings("unchecked")
    public ITEM getChild(int groupPosition, int childPosition) {
        return (ITEM) groups.get(groupPosition).getItems().get(childPosition);
    }

    public boolean isGroupExpanded(int groupPosition) {
        return groups.get(groupPosition).isExpanded();
    }

    public void setGroupExpanded(int groupPosition, boolean expanded) {
        groups.get(groupPosition).setExpanded(expanded);
        // Expanding or collapsing changes the row list, so all rows are rebuilt and redrawn.
        rebuildRows();
    }

    public void toggleGroup(int groupPosition) {
        setGroupExpanded(groupPosition, !isGroupExpanded(groupPosition));
    }

    /** The group of the row at this position, or null when there is no such row. */
    public SuspendGroup getSuspendGroup(int position) {
        return position >= 0 && position < rows.size() ? rows.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).getChildPosition() < 0 ? TYPE_GROUP : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return onCreateItemViewHolder(parent);
        }
        final GVH holder = onCreateGroupViewHolder(parent);
        // The holder is reused for other groups, so the position is read from the tag at tap time,
        // not captured here.
        holder.itemView.setOnClickListener(v -> toggleGroup((Integer) v.getTag(R.id.bratavik_ui_group_position)));
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuspendGroup row = rows.get(position);
        if (row.getChildPosition() < 0) {
            // The tag is set on every bind, keeping it in step with the group the recycled holder
            // now shows.
            holder.itemView.setTag(R.id.bratavik_ui_group_position, row.getGroupPosition());
            onBindGroupViewHolder((GVH) holder, row.getGroupPosition());
        } else {
            onBindItemViewHolder((IVH) holder, row.getGroupPosition(), row.getChildPosition());
        }
    }
}
