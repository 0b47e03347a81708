/*
 * Hosts a sport-type menu over a child content fragment, plus buttons for back, the rules page,
 * publishing and history. The chosen sport type is kept in an observable value that starts from
 * the type stored in RecommendSettings and falls back to football when the stored id maps to no
 * type. Each new value is saved back to settings and replaces the child with a fresh
 * SportRecommendFragment. To publish, the user must be logged in. Experts go to the publish
 * screen, and everyone else gets a confirm dialog whose authentication button opens
 * AuthenticationFragment.
 */
package com.bratavik.lottery.recommend.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.classes.KeyValueInfo;
import com.bratavik.android.core.reactive.ObservableValue;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.interfaces.ActivityCallbacks;
import com.bratavik.lottery.core.Constants;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.lottery.core.helpers.HeaderViewFactory;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.RecommendSettings;
import com.bratavik.lottery.recommend.binding.RecommendMainBinding;
import com.bratavik.lottery.recommend.helpers.RecommendOperations;
import com.jakewharton.rxbinding.view.RxView;

/**
 * 用户赛事推介主界面
 */
public class RecommendMainFragment extends BaseFragment implements ActivityCallbacks {

    private static final String AUTH_DIALOG_TAG = "DIALOG_TAG_AUTH";
    /**
     * Assigned once, when the class is initialised, and used only to recognise the login result in
     * onActivityResult.
     */
    private final static int AUTH_REQUEST_CODE = nextRequestCode();
    private RecommendMainBinding binding;
    private ObservableValue<SportType> sportTypeSubject;
    /**
     * Set by showSportContent. Both publish paths read its sport type, so they depend on
     * showSportContent having run at least once.
     */
    private SportRecommendFragment contentFragment;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recommend_main_fragment, container, false);
        binding = RecommendMainBinding.bind(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int sportType = RecommendSettings.getInstance().getSportType();
        SportType type = SportType.getSportType(sportType);
        sportTypeSubject = ObservableValue.create(type == null ? SportType.Football : type);

        // Choosing a menu item calls selectSportType, which pushes the new type into
        // sportTypeSubject and so reaches showSportContent.
        HeaderViewFactory.setupSportsMenu(
                binding.sportsMenu,
                SportType.getSportsMenu(),
                sportTypeSubject.getValue(),
                this::selectSportType);

        RxView.clicks(view.findViewById(R.id.core_header_button_left))
                .compose(bindToLifecycle())
                .subscribe(this::onBackClick);
        RxView.clicks(view.findViewById(R.id.core_header_button_right))
                .compose(bindToLifecycle())
                .subscribe(this::onRuleClick);
        RxView.clicks(binding.publishButton).compose(bindToLifecycle()).subscribe(this::onPublishClick);
        RxView.clicks(binding.historyButton).compose(bindToLifecycle()).subscribe(this::onHistoryClick);

        sportTypeSubject.compose(bindToLifecycle()).subscribe(this::showSportContent);
    }

    /**
     * 选择运动类型
     *
     * @param item 数据
     */
    private void selectSportType(KeyValueInfo item) {
        sportTypeSubject.setValue((SportType) item.getKey());
    }

    @SuppressWarnings("unused")
    private void onBackClick(Void aVoid) {
        finish();
    }

    @SuppressWarnings("unused")
    private void onRuleClick(Void aVoid) {
        startActivity(IntentBuilder.of(LoginActivity.class).createWebIntent(
                getString(R.string.recommend_des),
                Constants.Urls.RECOMMEND_DESCRIPTION));
    }

    @SuppressWarnings("unused")
    private void onPublishClick(Void aVoid) {
        // With no user, the login screen opens for a result, and onActivityResult repeats the
        // expert check once the user is back.
        if (UserSession.getInstance().getUser() == null) {
            startActivityForResult(IntentBuilder.of(LoginActivity.class).createLoginIntent(), AUTH_REQUEST_CODE);
            return;
        }
        // isExpert returns a boxed Boolean. It is checked for null before unboxing, and null
        // counts as not an expert.
        if (UserSession.getInstance().getUser().isExpert() != null
                && UserSession.getInstance().getUser().isExpert()) {
            startActivity(IntentBuilder.of(LoginActivity.class).recommendPublish(contentFragment.getSportsType()));
        } else {
            RecommendOperations.showConfirmDialog(this,
                    getString(R.string.recommend_auth_tips),
                    getString(R.string.recommend_button_close),
                    getString(R.string.recommend_button_auth),
                    AUTH_DIALOG_TAG);
        }
    }

    @SuppressWarnings("unused")
    private void onHistoryClick(Void aVoid) {
        // History opens for the sport type currently held in the subject, not for the one in
        // contentFragment.
        startActivity(IntentBuilder.of(LoginActivity.class).recommendHistory(
                sportTypeSubject.getValue().getId(), null
        ));
    }

    /**
     * 展示运动内容
     *
     * @param type 运动类型
     */
    private void showSportContent(SportType type) {
        // The choice is stored so that the next onViewCreated starts on the same sport.
        RecommendSettings.getInstance().setSportType(type.getId());
        contentFragment = SportRecommendFragment.newInstance(type.getId());
        // Each change replaces the child fragment outright. Committing with state loss lets the
        // swap run even after state has been saved, but such a swap may not survive a restore.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.recommend_main_content, contentFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (AUTH_REQUEST_CODE == requestCode) {
            // If the user backed out of login without signing in, nothing happens. Otherwise this
            // uses the same expert branching as onPublishClick.
            if (UserSession.getInstance().isLoggedIn()) {
                if (UserSession.getInstance().getUser().isExpert() != null
                        && UserSession.getInstance().getUser().isExpert()) {
                    startActivity(IntentBuilder.of(LoginActivity.class).recommendPublish(contentFragment.getSportsType()));
                } else {
                    RecommendOperations.showConfirmDialog(this,
                            getString(R.string.recommend_auth_tips),
                            getString(R.string.recommend_button_close),
                            getString(R.string.recommend_button_auth),
                            AUTH_DIALOG_TAG);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDialogResult(DialogFragment dialogFragment, BaseDialogFragment.DialogResult result) {
        // Only the auth dialog is handled here. Results from other dialogs go to the superclass.
        if (AUTH_DIALOG_TAG.equals(dialogFragment.getTag())) {
            if (BaseDialogFragment.ButtonResult.class.isInstance(result)) {
                final BaseDialogFragment.ButtonResult confirmResult = (BaseDialogFragment.ButtonResult) result;
                // Only a ButtonResult whose button equals Integer.MAX_VALUE dismisses the dialog
                // and opens authentication. Any other button value does nothing here.
                if (Integer.MAX_VALUE == confirmResult.getButton()) {
                    dialogFragment.dismiss();
                    //认证逻辑
                    startFragment(R.string.recommend_authentication,
                            AuthenticationFragment.class);
                }
            }
        } else {
            super.onDialogResult(dialogFragment, result);
        }
    }
}
