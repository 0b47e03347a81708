/*
 * Hosts a user's home page for one sport at a time. A header sports menu writes the chosen sport
 * into an observable store, and each value the store emits replaces the child
 * RecommendUserHomeFragment for that sport and user. The user id is required; without it the
 * fragment shows an error toast, finishes, and skips its view setup. The header's left button
 * closes the screen and the right one posts a share request.
 */
package com.bratavik.lottery.recommend.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.android.core.reactive.ObservableValue;
import com.bratavik.android.ui.interfaces.ActivityCallbacks;
import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.lottery.core.helpers.HeaderViewFactory;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.binding.RecommendUserMainBinding;
import com.bratavik.lottery.recommend.events.ShareHomeRequest;

public class UserMainFragment extends BaseFragment implements ActivityCallbacks {
    private static final String SPORTS_TYPE_KEY = "SPORTS_TYPE";

    private RecommendUserMainBinding binding;

    /**
     * A null sportsType leaves the key absent; restoreState then reads the default int and uses
     * football only if SportType.getSportType gives null for it.
     */
    public static Bundle createArguments(Integer sportsType, int userId) {
        Bundle arguments = new Bundle();
        if (sportsType != null) {
            arguments.putInt(SPORTS_TYPE_KEY, sportsType);
        }
        arguments.putInt("USER_ID", userId);
        return arguments;
    }

    private ObservableValue<SportType> sportTypeStore;
    /**
     * -1 marks a missing user id and stays so when no bundle holds USER_ID.
     */
    private int userId = -1;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SPORTS_TYPE_KEY, sportTypeStore.getValue().getId());
        outState.putInt("USER_ID", userId);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);
        // Saved state is preferred over the arguments; a missing USER_ID reads as -1, and
        // sportTypeStore is only created when an id was found.
        Bundle restoreState = savedInstanceState == null ? arguments : savedInstanceState;
        SportType sportType = null;
        if (restoreState != null) {
            sportType = SportType.getSportType(restoreState.getInt(SPORTS_TYPE_KEY));
            userId = restoreState.getInt("USER_ID", -1);
        }
        if (userId == -1) {
            showToast("参数错误");
            finish();
        } else {
            sportTypeStore = ObservableValue.create(sportType == null ? SportType.Football : sportType);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_user_main, container, false);
        binding = RecommendUserMainBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Matches restoreState: with no user id the store was never created, so nothing below may
        // run.
        if (userId == -1) {
            return;
        }
        HeaderViewFactory.setupSportsMenu(binding.header, SportType.getSportsMenu(), sportTypeStore.getValue(), this::onSportsMenuSelected);

        RxView.clicks(view.findViewById(R.id.core_header_button_left)).compose(bindToLifecycle()).subscribe(this::onLeftButtonClicked);
        RxView.clicks(view.findViewById(R.id.core_header_button_right)).compose(bindToLifecycle()).subscribe(this::onRightButtonClicked);

        // Each sport the store emits, including those set by onSportsMenuSelected, builds a new
        // child; the menu's initial selection is the store's current value.
        sportTypeStore.compose(bindToLifecycle()).subscribe(this::showChildFragment);
    }

    private void onSportsMenuSelected(KeyValueInfo keyValueInfo) {
        // The menu key is cast to SportType, so entries from SportType.getSportsMenu must carry
        // SportType keys.
        sportTypeStore.setValue((SportType) keyValueInfo.getKey());
    }

    private void onLeftButtonClicked(Void v) {
        finish();
    }

    private void onRightButtonClicked(Void v) {
        // The share request carries the sport id selected now. It is skipped when there is no
        // event bus.
        if (getEventBus() != null) {
            getEventBus().onNext(ShareHomeRequest.create(sportTypeStore.getValue().getId()));
        }
    }

    private void showChildFragment(SportType st) {
        // commitAllowingStateLoss lets the swap run even after state has been saved, at the cost
        // of losing it if the activity is then recreated.
        getChildFragmentManager().beginTransaction().replace(R.id.recommend_user_main_container, RecommendUserHomeFragment.newInstance(st.getId(), userId)).commitAllowingStateLoss();
    }

}
