/*
 * Supplies BaseRecommendDetailFragment with the views of this screen's own layout. onCreateView
 * inflates recommend_content_detail and gathers its views into a DetailViewHolder, and
 * getViewHolder hands that holder to the base class, which does the loading and binding. The
 * holder exists only after onCreateView has run.
 */
package com.bratavik.lottery.recommend.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.lottery.core.widgets.progressbars.RoundProgressBar;
import com.bratavik.lottery.recommend.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The recommendation detail screen (layout recommend_content_detail): the poster, badges, the
 * last-ten record, the voice block and the detail's web page, as BaseRecommendDetailFragment
 * loads and binds them. Arguments: {@link #newArguments(int)}.
 */
public class RecommendContentDetailFragment extends BaseRecommendDetailFragment {

    /**
     * Set in onCreateView and replaced each time the view is recreated; it is null before the
     * first call.
     */
    private DetailViewHolder viewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.recommend_content_detail, container, false);
        // The argument order must match DetailViewHolder's constructor. Most views are cast to
        // concrete widget types, so a layout id bound to a different widget type throws
        // ClassCastException here; play, divider and overlay are passed as plain View.
        viewHolder = new DetailViewHolder(
                view.findViewById(R.id.recommend_content_detail_play),
                (RoundProgressBar) view.findViewById(R.id.recommend_content_detail_progress),
                (TextView) view.findViewById(R.id.recommend_content_detail_status),
                (TextView) view.findViewById(R.id.recommend_content_detail_duration),
                (ImageView) view.findViewById(R.id.recommend_content_detail_play_icon),
                (LinearLayout) view.findViewById(R.id.recommend_content_detail_play_container),
                (ImageView) view.findViewById(R.id.recommend_content_detail_follow),
                (TextView) view.findViewById(R.id.recommend_content_detail_hint),
                (TextView) view.findViewById(R.id.recommend_content_detail_last_ten),
                (LinearLayout) view.findViewById(R.id.recommend_content_detail_voice),
                view.findViewById(R.id.recommend_content_detail_divider),
                (TextView) view.findViewById(R.id.recommend_content_detail_evaluate),
                (TextView) view.findViewById(R.id.recommend_content_detail_name),
                (TextView) view.findViewById(R.id.recommend_content_detail_level),
                view.findViewById(R.id.recommend_content_detail_overlay),
                (CircleImageView) view.findViewById(R.id.recommend_content_detail_avatar),
                (LinearLayout) view.findViewById(R.id.recommend_content_detail_badges));
        return view;
    }

    /**
     * Returns the holder of the current view, or null until onCreateView has run.
     */
    @Override
    protected DetailViewHolder getViewHolder() {
        return viewHolder;
    }
}
