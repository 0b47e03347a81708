/*
 * Shows a paged list of experts filtered by a typed name. Tapping the search button reloads the
 * list, and each load builds its request from the field's current trimmed text. Each page's
 * records are bound to rows through an expert view model.
 */
package com.bratavik.lottery.recommend.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bratavik.android.ui.data.ListRequest;
import com.bratavik.android.ui.groups.GroupRecords;
import com.bratavik.android.ui.views.BaseListFragment;
import com.bratavik.android.ui.widgets.recycler.adapters.RecommendListAdapter;
import com.bratavik.lottery.recommend.PropertyIds;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.models.RecommendExpertInfo;
import com.bratavik.lottery.recommend.requests.SearchExpertRequest;
import com.bratavik.lottery.recommend.viewmodels.RecommendExpertViewModel;

/**
 * Expert search (the router's searchIntent): every expert at first, then those whose name holds
 * the text searched for (60208), paged; a row opens the expert's home.
 */
public class SearchExpertFragment extends BaseListFragment<GroupRecords<RecommendExpertInfo>, RecommendExpertInfo> {

    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recommend_expert_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned before loadData, because createRequest reads this field and would fail while it
        // is still null.
        input = (EditText) view.findViewById(R.id.recommend_search_input);
        view.findViewById(R.id.recommend_search_button).setOnClickListener(v -> reload());
        loadData();
    }

    @Override
    protected ListRequest<GroupRecords<RecommendExpertInfo>> createRequest() {
        // Read once per request, so every page of one load uses the same name until the next
        // reload.
        String name = input.getText().toString().trim();
        // Each page's result is reduced to its records list.
        return page -> SearchExpertRequest.create().setUserName(name).load(page).map(results -> results::getRecords);
    }

    @Override
    protected RecommendListAdapter<RecommendExpertInfo> createAdapter() {
        // Each row gets its own view model, built with its position and item.
        return RecommendRecordListFragment.RecommendItemAdapter.forLayout(R.layout.recommend_expert_item, PropertyIds.VIEW_MODEL,
                (item, position) -> new RecommendExpertViewModel(this, position, item));
    }
}
