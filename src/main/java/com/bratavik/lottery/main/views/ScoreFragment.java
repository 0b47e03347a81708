/*
 * Shows the score list for one chosen lottery type, with a title that opens a picker and two
 * filter buttons. lotteryType is the shared state: restoreState creates it from saved state or
 * arguments, the picker sets it, and its subscriber swaps the title and the child
 * ScoreListFragment. The filter buttons only post ToggleEvent and RefreshEvent on the event bus,
 * and ScoreColumnChangedEvents from that bus decide whether the match-type filter is visible.
 * restoreState must run before onViewCreated and onSaveInstanceState, because both read
 * lotteryType.
 */
package com.bratavik.lottery.main.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bratavik.android.core.reactive.ObservableValue;
import com.bratavik.android.ui.models.OptionInfo;
import com.bratavik.android.ui.popup.PopupWindowHelper;
import com.bratavik.android.ui.views.BaseFragment;
import com.bratavik.lottery.core.helpers.OptionPopupHelper;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.main.binding.ScoreFragmentBinding;
import com.bratavik.lottery.match.defines.ScoreColumnType;
import com.bratavik.lottery.match.defines.ScoreLotteryType;
import com.bratavik.lottery.match.events.RefreshEvent;
import com.bratavik.lottery.match.events.ScoreColumnChangedEvent;
import com.bratavik.lottery.match.events.ToggleEvent;
import com.bratavik.lottery.match.views.score.ScoreListFragment;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;

import rx.subjects.PublishSubject;

public class ScoreFragment extends BaseFragment {

    private ScoreFragmentBinding binding;

    /**
     * Kept so onLotterySelected can dismiss the popup that produced the choice; each title click
     * replaces it.
     */
    PopupWindow filterPopup;

    private ObservableValue<ScoreLotteryType> lotteryType;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_score, container, false);
        binding = ScoreFragmentBinding.bind(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "LOTTERY_TYPE", the key restoreState reads back.
        if (lotteryType.getValue() != null) {
            // Stored as the type's id, which restoreState maps back through getScoreLotteryType.
            outState.putInt("LOTTERY_TYPE", lotteryType.getValue().getId());
        }
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);

        // Arguments are used only when there is no saved state at all; a saved state without the
        // key falls back to Jczq without checking the arguments.
        if (savedInstanceState == null) {
            savedInstanceState = arguments;
        }

        ScoreLotteryType type  = ScoreLotteryType.Jczq;
        if (savedInstanceState != null && savedInstanceState.containsKey("LOTTERY_TYPE")) {
            ScoreLotteryType stateType = ScoreLotteryType.getScoreLotteryType(savedInstanceState.getInt("LOTTERY_TYPE"));
            // An id that maps to no type leaves the Jczq default in place.
            if (stateType != null) {
                type = stateType;
            }
        }
        lotteryType = ObservableValue.create(type);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PublishSubject<Object> subject = getEventBus();
        subject.ofType(ScoreColumnChangedEvent.class).compose(bindToLifecycle()).subscribe(this::updateColumnVisibility);
        lotteryType.compose(bindToLifecycle()).subscribe(this::showLotteryType);
        // These click streams end with the view lifecycle, like the event-bus subscription above.
        RxView.clicks(binding.title).compose(bindToLifecycle()).subscribe(this::showLotteryPicker);
        RxView.clicks(binding.referenceDataFilter).compose(bindToLifecycle()).subscribe(v -> emitToggleEvent(subject, v));
        RxView.clicks(binding.matchTypeFilter).compose(bindToLifecycle()).subscribe(v -> emitRefreshEvent(subject, v));
    }

    private void updateColumnVisibility(ScoreColumnChangedEvent event) {
        ScoreColumnType columnType = event.getColumnType();
        // Only the Live and Result columns show the match-type filter; any other column, or null,
        // hides it.
        boolean isVisible = ScoreColumnType.Live.equals(columnType) || ScoreColumnType.Result.equals(columnType);
        binding.matchTypeFilter.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void showLotteryType(ScoreLotteryType type) {
        binding.title.setText(type.getName());
        Fragment fragment = ScoreListFragment.newInstance();
        fragment.setArguments(ScoreListFragment.createArguments(type.getId(),null));
        // Each type change builds a new list fragment with the type's id and a null second
        // argument, replacing the previous one.
        getChildFragmentManager().beginTransaction().replace(R.id.score_main_fragment, fragment).commitAllowingStateLoss();
    }

    private void showLotteryPicker(Void v) {
        ArrayList<OptionInfo> optionInfos = new ArrayList<>();
        // Adds one option per enum value, labelled with its long name; the current type is passed
        // as the selected option.
        for(ScoreLotteryType type : ScoreLotteryType.values()) {
            optionInfos.add(new OptionInfo(type, type.getLongName()));
        }
        filterPopup = OptionPopupHelper.create(getActivity(), optionInfos, new OptionInfo(lotteryType.getValue(), lotteryType.getValue().getLongName()), 1, this::onLotterySelected);
        PopupWindowHelper.show(filterPopup, binding.title);
    }

    private void onLotterySelected(OptionInfo optionInfo) {
        // Setting the value triggers showLotteryType through the subscription made in
        // onViewCreated.
        lotteryType.setValue((ScoreLotteryType) optionInfo.getKey());

        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }

    private void emitToggleEvent(PublishSubject subject, Void v) {
        // The event carries the filter view it came from.
        subject.onNext(ToggleEvent.create(binding.referenceDataFilter));
    }

    /**
     * Static because it needs nothing from the fragment; the clicked-view value is ignored.
     */
    private static void emitRefreshEvent(PublishSubject subject, Void v) {
        subject.onNext(RefreshEvent.create());
    }
}
