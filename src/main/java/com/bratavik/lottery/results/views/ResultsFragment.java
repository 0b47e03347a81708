package com.bratavik.lottery.results.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The lottery results screen the betting home's "results" link opens. Its list belongs to the
 * results module (issue 13); until then it shows the screen's title.
 */
public class ResultsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(getActivity() == null ? null : getActivity().getTitle());
        return view;
    }
}
