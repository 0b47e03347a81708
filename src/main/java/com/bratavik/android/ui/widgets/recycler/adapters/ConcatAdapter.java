/*
 * Joins header views, a data adapter's rows and one trailing state row into a single RecyclerView
 * adapter. Positions are split by getHeaderCount and the data adapter's count, and data positions
 * are shifted back before being passed to the data adapter. Header and state rows get view types
 * near Integer.MIN_VALUE, and each is shown by moving its one View into a FrameLayout holder at
 * bind time. An observer on the data adapter forwards its changes, shifted by the header count.
 */
package com.bratavik.android.ui.widgets.recycler.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bratavik.android.core.defines.State;
import com.bratavik.android.ui.widgets.stateviews.LoadStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a list: header views, then the data adapter's rows, then one state row, which is
 * the empty-state view while the data adapter has no rows and the load-more view after them.
 */
public class ConcatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both state types and the header types sit at the bottom of the int range; fixedView tells
     * them apart from the data adapter's types.
     */
    private static final int TYPE_EMPTY = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 1;
    /**
     * Each header gets its own type, TYPE_HEADER plus its position, so each header View has
     * holders of its own.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 2;

    private final DataAdapter adapter;
    private final LoadStateView emptyStateView;
    private final LoadStateView loadMoreStateView;
    private final List<View> headerViews = new ArrayList<>();
    /**
     * Stored by setState and reset.
     */
    private State state = State.NONE;

    public ConcatAdapter(DataAdapter<?, ?> adapter, LoadStateView emptyStateView, LoadStateView loadMoreStateView) {
        this.adapter = adapter;
        this.emptyStateView = emptyStateView;
        this.loadMoreStateView = loadMoreStateView;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Whole-list changes are forwarded as they are.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                // Content changes keep the row count, so the range is only shifted past the
                // headers: with 2 headers, data row 3 is row 5.
                notifyItemRangeChanged(start + getHeaderCount(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + getHeaderCount(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                // Insertions, removals and moves redraw everything, since the row count changes
                // and the state row can switch between the empty and the load-more type.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    public void setState(State state) {
        this.state = state;
        // The state row is always the last one, so only it is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        if (headerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    /** Back to no state; the header views stay. */
    public void reset() {
        state = State.NONE;
        notifyDataSetChanged();
    }

    /** True when the row at this position is one of the data adapter's. */
    public boolean isAdapterItem(int position) {
        return position >= getHeaderCount() && position < getHeaderCount() + adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the state row, present even with no data. Example: 2 headers and 5 data
        // rows give 8 rows: 0 and 1 headers, 2 to 6 data, 7 the state row.
        return getHeaderCount() + adapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER + position;
        }
        if (isAdapterItem(position)) {
            return adapter.getItemViewType(position - getHeaderCount());
        }
        // With no data rows the state row is the empty view; otherwise it is the load-more view.
        return adapter.getItemCount() == 0 ? TYPE_EMPTY : TYPE_LOAD_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types with no fixed View belong to the data adapter, which creates the holder itself.
        if (fixedView(viewType) == null) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        // A fixed view sits in a container of its own holder, and moves to whichever holder is
        // bound (an item change animation may ask for two holders of one row).
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(container) {
        };
    }

    private View fixedView(int viewType) {
        if (viewType == TYPE_EMPTY) {
            return emptyStateView;
        }
        if (viewType == TYPE_LOAD_MORE) {
            return loadMoreStateView;
        }
        // Maps a header type back to its index; a header removed since the type was handed out
        // falls through to null.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
            return headerViews.get(viewType - TYPE_HEADER);
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Data rows are bound by the data adapter at the position it knows, without the header
        // offset.
        if (isAdapterItem(position)) {
            adapter.onBindViewHolder(holder, position - getHeaderCount());
            return;
        }
        View view = fixedView(holder.getItemViewType());
        ViewGroup container = (ViewGroup) holder.itemView;
        // A View can have only one parent, so it is taken from its previous container before being
        // added to this one.
        if (view != null && view.getParent() != container) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.removeAllViews();
            container.addView(view);
        }
    }
}
