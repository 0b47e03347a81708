package com.bratavik.lottery.core.widgets.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the app's list row holders.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
