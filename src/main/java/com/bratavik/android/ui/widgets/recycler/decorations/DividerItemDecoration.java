package com.bratavik.android.ui.widgets.recycler.decorations;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratavik.android.ui.widgets.recycler.adapters.ConcatAdapter;
import com.bratavik.android.ui.widgets.recycler.adapters.DataAdapter;

/**
 * Vertical dividers for the data rows of a ConcatAdapter: the first divider above the first row,
 * the item divider below each row but the last, the last divider below the last row. Header and
 * state rows get none. Any drawable may be null.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = 1;

    private final ConcatAdapter concatAdapter;
    private final DataAdapter<?, ?> adapter;
    private final Drawable itemDivider;
    private final Drawable firstDivider;
    private final Drawable lastDivider;

    public DividerItemDecoration(int orientation, ConcatAdapter concatAdapter, DataAdapter<?, ?> adapter,
                                 Drawable itemDivider, Drawable firstDivider, Drawable lastDivider) {
        this.concatAdapter = concatAdapter;
        this.adapter = adapter;
        this.itemDivider = itemDivider;
        this.firstDivider = firstDivider;
        this.lastDivider = lastDivider;
    }

    /** The divider drawn above the data row at this adapter position, or null. */
    protected Drawable getTopDivider(int index) {
        return index == 0 ? firstDivider : null;
    }

    /** The divider drawn below the data row at this adapter position, or null. */
    protected Drawable getBottomDivider(int index) {
        return index == adapter.getItemCount() - 1 ? lastDivider : itemDivider;
    }

    private static int height(Drawable drawable) {
        return drawable == null ? 0 : Math.max(drawable.getIntrinsicHeight(), 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !concatAdapter.isAdapterItem(position)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int index = position - concatAdapter.getHeaderCount();
        outRect.set(0, height(getTopDivider(index)), 0, height(getBottomDivider(index)));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !concatAdapter.isAdapterItem(position)) {
                continue;
            }
            int index = position - concatAdapter.getHeaderCount();
            Drawable top = getTopDivider(index);
            if (top != null) {
                top.setBounds(left, child.getTop() - height(top), right, child.getTop());
                top.draw(canvas);
            }
            Drawable bottom = getBottomDivider(index);
            if (bottom != null) {
                bottom.setBounds(left, child.getBottom(), right, child.getBottom() + height(bottom));
                bottom.draw(canvas);
            }
        }
    }
}
