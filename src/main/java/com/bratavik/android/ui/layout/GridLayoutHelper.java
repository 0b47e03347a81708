package com.bratavik.android.ui.layout;

import android.view.View;
import android.widget.GridLayout;

public class GridLayoutHelper {
    /**
     * Gives the grid's columns equal widths, with the gap between neighbouring cells (columns and
     * rows). Call once the grid is laid out (its width is known).
     */
    public static void distributeColumns(GridLayout grid, int gapPx) {
        int columns = Math.max(grid.getColumnCount(), 1);
        int width = grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
        int cellWidth = Math.max((width - gapPx * (columns - 1)) / columns, 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) child.getLayoutParams();
            int column = i % columns;
            params.width = cellWidth;
            params.leftMargin = column == 0 ? 0 : gapPx;
            params.topMargin = i < columns ? 0 : gapPx;
            child.setLayoutParams(params);
        }
    }
}
