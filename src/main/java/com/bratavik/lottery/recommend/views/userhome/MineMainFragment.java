/*
 * Hosts a child recommendation screen for one sport and a type value, with the sport chosen from a
 * header sports menu held in an observable store; each emitted sport replaces the child fragment.
 * The header's right button leads toward publishing: users who are not signed in go to login
 * first, experts get the intent built by recommendPublish, and others get a confirm dialog
 * offering authentication. The login result returns through onActivityResult, which reruns the
 * expert check. The dialog's answer arrives in onDialogResult, which can open
 * AuthenticationFragment.
 */
package com.bratavik.lottery.recommend.views.userhome;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.android.core.reactive.ObservableValue;
import com.bratavik.android.ui.interfaces.ActivityCallbacks;
import com.bratavik.android.ui.listeners.DialogResultListener;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.helpers.HeaderViewFactory;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.binding.RecommendMineMainBinding;
import com.bratavik.lottery.recommend.defines.MineMainType;
import com.bratavik.lottery.recommend.helpers.RecommendOperations;
import com.bratavik.lottery.recommend.views.AuthenticationFragment;

/**
 * 我的推荐运行界面显示Fragment
 */
public class MineMainFragment extends BaseFragment implements DialogResultListener, ActivityCallbacks {

    private static final String SPORTS_TYPE_KEY = "SPORTS_TYPE";

    /**
     * Null values are left out, so restoreState applies its defaults: MineMainType.BUY for the
     * type, and football when the sport id maps to no SportType.
     */
    public static Bundle createArguments(Integer sportsType, Integer type) {
        Bundle arguments = new Bundle();
        if (sportsType != null) {
            arguments.putInt(SPORTS_TYPE_KEY, sportsType);
        }
        if (type != null) {
            arguments.putInt("TYPE", type);
        }
        return arguments;
    }

    private RecommendMineMainBinding binding;

    private ObservableValue<SportType> sportTypeStore;

    private static final String AUTH_DIALOG_TAG = "DIALOG_TAG_AUTH";
    /**
     * Taken once, when the class is loaded, from nextRequestCode; onActivityResult uses it to
     * match the login result.
     */
    private static final int authRequestCode = nextRequestCode();

    /**
     * Passed to each child fragment together with the sport id; restoreState sets it from the
     * bundle, defaulting to MineMainType.BUY.
     */
    private int type = 0;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SPORTS_TYPE_KEY, sportTypeStore.getValue().getId());
        outState.putInt("TYPE", type);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState, Bundle arguments) {
        super.restoreState(savedInstanceState, arguments);
        // Unlike the user home screen, no value is required here: the store is always created, so
        // onSaveInstanceState and onViewCreated can read it.
        Bundle restoreState = savedInstanceState == null ? arguments : savedInstanceState;
        SportType sportType = null;
        if (restoreState != null) {
            sportType = SportType.getSportType(restoreState.getInt(SPORTS_TYPE_KEY));
            type = restoreState.getInt("TYPE", MineMainType.BUY.getId());
        }
            sportTypeStore = ObservableValue.create(sportType == null ? SportType.Football : sportType);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recommend_mine_main, container, false);
        binding = RecommendMineMainBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HeaderViewFactory.setupSportsMenu(binding.header, SportType.getSportsMenu(), sportTypeStore.getValue(), this::onSportsMenuSelected);

        RxView.clicks(view.findViewById(R.id.core_header_button_left)).compose(bindToLifecycle()).subscribe(this::onLeftButtonClicked);
        RxView.clicks(view.findViewById(R.id.core_header_button_right)).compose(bindToLifecycle()).subscribe(this::onRightButtonClicked);

        sportTypeStore.compose(bindToLifecycle()).subscribe(this::showChildFragment);
    }

    private void onSportsMenuSelected(KeyValueInfo keyValueInfo) {
        sportTypeStore.setValue((SportType) keyValueInfo.getKey());
    }

    private void onLeftButtonClicked(Void v) {
        finish();
    }

    private void onRightButtonClicked(Void v) {
        // Three outcomes: with no user, start login for a result; with an expert, start publishing
        // for the current sport; otherwise show the auth dialog. isExpert may return null, which
        // is treated the same as false.
        if (UserSession.getInstance().getUser() == null) {
            startActivityForResult(IntentBuilder.of(LoginActivity.class).createLoginIntent(), authRequestCode);
        } else if (UserSession.getInstance().getUser().isExpert() != null && UserSession.getInstance().getUser().isExpert()) {
            startActivity(IntentBuilder.of(LoginActivity.class).recommendPublish(sportTypeStore.getValue().getId()));
        } else {
            RecommendOperations.showConfirmDialog(this, getString(R.string.recommend_auth_tips)
                , getString(R.string.recommend_button_close), getString(R.string.recommend_button_auth), AUTH_DIALOG_TAG);
        }
    }

    private void showChildFragment(SportType st) {
        Fragment fragment;
        // The other branch names its class in full because the simple name MineMainFragment refers
        // to this class within this package.
        if (AppConfig.useMineRecommendPage()) {
            fragment = MineRecommendFragment.newInstance(st.getId(), type);
        } else {
            fragment = com.bratavik.lottery.recommend.views.MineMainFragment.newInstance(st.getId(), type);
        }

        getChildFragmentManager().beginTransaction().replace(R.id.recommend_mine_main_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request is handled here, and resultCode is not checked; the session is
        // asked whether the user is now logged in. If not, nothing happens; otherwise the same
        // expert check as onRightButtonClicked picks publishing or the dialog.
        if (authRequestCode == requestCode) {
            if (UserSession.getInstance().isLoggedIn()) {
                if (UserSession.getInstance().getUser().isExpert() != null && UserSession.getInstance().getUser().isExpert()) {
                    startActivity(IntentBuilder.of(LoginActivity.class).recommendPublish(sportTypeStore.getValue().getId()));
                } else {
                    RecommendOperations.showConfirmDialog(this, getString(R.string.recommend_auth_tips)
                        , getString(R.string.recommend_button_close), getString(R.string.recommend_button_auth), AUTH_DIALOG_TAG);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDialogResult(DialogFragment dialog, BaseDialogFragment.DialogResult buttonType) {
        // Matched by tag because the confirm dialog is shown under AUTH_DIALOG_TAG, and results
        // from any other dialog go to the base class. Within it, only a result whose button value
        // equals Integer.MAX_VALUE dismisses the dialog and opens the authentication page; other
        // button results do nothing here.
        if (AUTH_DIALOG_TAG.equals(dialog.getTag())) {
            //去认证
            if (BaseDialogFragment.ButtonResult.class.isInstance(buttonType) && Integer.MAX_VALUE == ((BaseDialogFragment.ButtonResult) buttonType).getButton()) {
                dialog.dismiss();
                //跳转到认证界面
                startFragment(R.string.recommend_authentication, AuthenticationFragment.class);
            }
        } else {
            super.onDialogResult(dialog, buttonType);
        }
    }
}
