/*
 * Hosts the recommendation screen: a sport menu, a content area and three action buttons. The
 * chosen sport is kept in an ObservableValue, and each new value is saved to RecommendSettings and
 * swaps a SportRecommendFragment into recommend_content. The authentication button sends users who
 * are not logged in to login for a result, opens publishing for experts, and shows a confirm
 * dialog to everyone else. onActivityResult and onDialogResult continue that flow after login and
 * after the dialog.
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
import com.bratavik.lottery.core.CoreConstants;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.defines.SportType;
import com.bratavik.lottery.core.helpers.HeaderViewFactory;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.RecommendSettings;
import com.bratavik.lottery.recommend.binding.RecommendFragmentBinding;
import com.bratavik.lottery.recommend.helpers.RecommendOperations;
import com.jakewharton.rxbinding.view.RxView;

public class RecommendFragment extends BaseFragment {

    /**
     * Identifies the confirm dialog in onDialogResult; both onAuthClick and onActivityResult show
     * it with this tag.
     */
    private static final String TAG_AUTH_DIALOG = "DIALOG_TAG_AUTH";
    
    /**
     * Obtained once when the class is initialised; onActivityResult matches on it to resume the
     * authentication flow after login.
     */
    private static final int REQUEST_AUTH = nextRequestCode();

    private RecommendFragmentBinding binding;
    /**
     * Holds the current sport. The menu writes it, and the subscription in onViewCreated reacts to
     * each new value.
     */
    private ObservableValue<SportType> sportSelector;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.recommend_fragment, container, false);
        binding = RecommendFragmentBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 数据菜单
        final SportType selected = SportType.getSportType(RecommendSettings.getInstance().getSportType());
        // Falls back to Football when the stored id does not map to a SportType.
        sportSelector = ObservableValue.create(selected == null ? SportType.Football : selected);
        HeaderViewFactory.setupSportsMenu(binding.sportMenu,
                SportType.getSportsMenu(),
                sportSelector.getValue(),
                this::onSportMenuSelected);

        // 说明
        RxView.clicks(binding.description)
                .compose(bindToLifecycle())
                .subscribe(this::onDescriptionClick);
        // 认证专家
        RxView.clicks(binding.authentication)
                .compose(bindToLifecycle())
                .subscribe(this::onAuthClick);
        // 战绩
        RxView.clicks(binding.record)
                .compose(bindToLifecycle())
                .subscribe(this::onRecordClick);
        // 切换数据菜单，更新内容
        sportSelector
                .compose(bindToLifecycle())
                .subscribe(this::selectSport);
    }

    private void onSportMenuSelected(KeyValueInfo kv) {
        // The menu key is cast to SportType, so menu entries must carry SportType keys; setting
        // the value reaches selectSport through the subscription.
        sportSelector.setValue((SportType) kv.getKey());
    }

    private void onDescriptionClick(Void avoid) {
        startActivity(IntentBuilder.of(LoginActivity.class)
                .createWebIntent(getString(R.string.recommend_des),
                        CoreConstants.Pages.RECOMMEND_DESCRIPTION));
    }

    /**
     * isExpert returns a Boolean, so it is null-checked before unboxing; null counts as not an
     * expert and leads to the confirm dialog.
     */
    private void onAuthClick(Void avoid) {
        if (UserSession.getInstance().getUser() == null) {
            startActivityForResult(IntentBuilder.of(LoginActivity.class).createLoginIntent(), REQUEST_AUTH);
        } else if (UserSession.getInstance().getUser().isExpert()!=null&&UserSession.getInstance().getUser().isExpert()) {
            startActivity(IntentBuilder.of(LoginActivity.class)
                    .recommendPublish(sportSelector.getValue().getId()));
        } else {
            RecommendOperations.showConfirmDialog(this, getString(R.string.recommend_auth_tips),
                    getString(R.string.recommend_button_close),
                    getString(R.string.recommend_button_auth),
                    TAG_AUTH_DIALOG);
        }
        
    }

    private void onRecordClick(Void avoid) {
        // Opens history for the current sport's id; the second argument is passed as null.
        startActivity(IntentBuilder.of(LoginActivity.class)
                .recommendHistory(sportSelector.getValue().getId(), null));
    }

    /**
     * Saves the sport id first, then replaces the content fragment. commitAllowingStateLoss avoids
     * an exception when state has already been saved, at the cost that the replace may be lost.
     */
    private void selectSport(SportType sportType) {
        RecommendSettings.getInstance().setSportType(sportType.getId());
        getChildFragmentManager().beginTransaction()
                .replace(R.id.recommend_content, SportRecommendFragment.newInstance(sportType.getId()))
                .commitAllowingStateLoss();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On return from login, the session is checked directly and resultCode is ignored; if the
        // user is still logged out, nothing happens.
        if (REQUEST_AUTH == requestCode) {
            if (UserSession.getInstance().isLoggedIn()) {
                if (!(UserSession.getInstance().getUser().isExpert()!=null&&UserSession.getInstance().getUser().isExpert())) {
                    RecommendOperations.showConfirmDialog(this,
                            getString(R.string.recommend_auth_tips),
                            getString(R.string.recommend_button_close),
                            getString(R.string.recommend_button_auth),
                            TAG_AUTH_DIALOG);
                } else {
                    startActivity(IntentBuilder.of(LoginActivity.class).recommendPublish(sportSelector.getValue().getId()));
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDialogResult(DialogFragment dialog, BaseDialogFragment.DialogResult action) {
        if (TAG_AUTH_DIALOG.equals(dialog.getTag())) {
            // Only a ButtonResult whose button equals Integer.MAX_VALUE dismisses the dialog and
            // opens AuthenticationFragment; any other result for this tag is ignored.
            if (BaseDialogFragment.ButtonResult.class.isInstance(action)
                    && Integer.MAX_VALUE == ((BaseDialogFragment.ButtonResult) action).getButton()) {
                dialog.dismiss();
                startFragment(R.string.recommend_authentication,
                        AuthenticationFragment.class);
            }
        } else {
            super.onDialogResult(dialog, action);
        }
    }

}
