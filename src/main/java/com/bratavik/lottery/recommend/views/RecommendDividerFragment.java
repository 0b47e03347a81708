/*
 * A list fragment whose only own behaviour is to supply the shared list separator drawable as its
 * item divider. Both factory methods delegate to the inherited buildMatchArguments, so the two
 * produce identical arguments.
 */
package com.bratavik.lottery.recommend.views;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.bratavik.lottery.recommend.R;

public class RecommendDividerFragment extends RecommendRecordListFragment {

    /**
     * Builds a new instance and attaches the arguments from buildMatchArguments; createArguments
     * returns the same Bundle for callers that build the fragment themselves.
     */
    public static RecommendDividerFragment newInstance(Integer sportsType,
                                                       int type,
                                                       Integer userId,
                                                       Integer matchId) {
        final RecommendDividerFragment f = new RecommendDividerFragment();
        final Bundle arguments = buildMatchArguments(sportsType, type, userId, matchId);
        f.setArguments(arguments);
        return f;
    }


    /** The arguments of a user's or a match's list of the given type (RecommendFollowMainFragment's pages). */
    public static Bundle createArguments(Integer sportsType, int type, Integer userId, Integer matchId) {
        return buildMatchArguments(sportsType, type, userId, matchId);
    }

    @Override
    protected Drawable getItemDivider() {
        // Uses getActivity() as the context, so this must only be called while the fragment is
        // attached.
        return ContextCompat.getDrawable(getActivity(), R.drawable.core_list_separator);
    }
}
