/*
 * Shows a user's home page with a sport menu in the header, close and share buttons, and a child
 * UserHomeFragment for the chosen sport. restoreState reads the user id and the sport from the
 * saved state or, failing that, the arguments, and closes the screen when no user id is present.
 * The chosen sport is held in an ObservableValue: the menu writes to it, and each value it emits
 * replaces the child fragment. The sport's id is also what the share request and the saved state
 * carry.
 */
package com.bratavik.lottery.recommend.views.userhome;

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
import com.bratavik.lottery.recommend.events.ShareHomeRequest;
import com.bratavik.lottery.recommend.binding.UserMainBinder;

public class UserRecommendFragment extends BaseFragment implements ActivityCallbacks {

    private static final String ARG_SPORTS_TYPE = "SPORTS_TYPE";

    private UserMainBinder mainBinder;

    /**
     * Set in restoreState; it is never null once restoreState has passed the user id check.
     */
    private ObservableValue<SportType> sportTypeHolder;

    /**
     * A missing USER_ID key reads as -1, which marks missing arguments.
     */
    private int userId;

    /**
     * When sportsType is null it is left out. restoreState then reads 0 and falls back to
     * Football if getSportType gives null.
     */
    public static Bundle buildArguments(Integer sportsType, int userId) {
        Bundle arguments = new Bundle();
        if (sportsType != null) {
            arguments.putInt(ARG_SPORTS_TYPE, sportsType);
        }
        arguments.putInt("USER_ID", userId);
        return arguments;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The chosen sport's id is saved, so a recreated screen shows the last sport picked from
        // the menu, not the one in the arguments.
        outState.putInt(ARG_SPORTS_TYPE, sportTypeHolder.getValue().getId());
        outState.putInt("USER_ID", userId);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = arguments;
        }
        SportType type = null;
        if (bundle != null) {
            // When no sport id is stored, getInt returns 0 and the fallback below applies if
            // getSportType gives null for it.
            type = SportType.getSportType(bundle.getInt(ARG_SPORTS_TYPE));
            userId = bundle.getInt("USER_ID", -1);
        }
        if (userId == -1) {
            showToast("参数错误");
            finish();
            return;
        }
        sportTypeHolder = ObservableValue.create(type == null ? SportType.Football : type);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_app_user_main, container, false);
        mainBinder = UserMainBinder.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Mirrors the early return in restoreState: with no user id, the menu, buttons and child
        // fragment are not set up.
        if (userId == -1) {
            return;
        }
        HeaderViewFactory.setupSportsMenu(mainBinder.sportMenuView, SportType.getSportsMenu(), sportTypeHolder.getValue(), this::onSportSelected);

        RxView.clicks(view.findViewById(R.id.core_header_button_left))
                .compose(bindToLifecycle())
                .subscribe(this::onCloseClick);
        RxView.clicks(view.findViewById(R.id.core_header_button_right))
                .compose(bindToLifecycle())
                .subscribe(this::onShareClick);

        // Subscribed last, after the menu and buttons are ready, so each sport value from the
        // holder shows its fragment.
        sportTypeHolder.compose(bindToLifecycle()).subscribe(this::showSportFragment);
    }

    private void onSportSelected(KeyValueInfo item) {
        // Menu items are keyed by SportType, so the key is cast and written to the holder, and
        // that triggers showSportFragment.
        sportTypeHolder.setValue((SportType) item.getKey());
    }

    private void onCloseClick(Void aVoid) {
        finish();
    }

    private void onShareClick(Void aVoid) {
        if (this.getEventBus() != null) {
            // The share request carries the id of the sport selected now.
            this.getEventBus().onNext(ShareHomeRequest.create(sportTypeHolder.getValue().getId()));
        }
    }

    /**
     * replace keeps at most one child in the container; commitAllowingStateLoss lets the swap
     * commit even after the state has been saved.
     */
    private void showSportFragment(SportType type) {
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.recommend_app_user_main_container, UserHomeFragment.newInstance(type.getId(), userId))
                .commitAllowingStateLoss();
    }
}
