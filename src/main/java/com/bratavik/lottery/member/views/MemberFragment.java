package com.bratavik.lottery.member.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.member.binding.UserCenterMenuBinding;
import com.bratavik.lottery.member.viewmodel.MemberViewModel;

/**
 * The user center that the main screens put in their side menu: the signed-in user (or the login
 * row and register button) and the member actions.
 */
public class MemberFragment extends BaseFragment {

    private MemberViewModel viewModel;

    public static MemberFragment newInstance() {
        return new MemberFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UserCenterMenuBinding binding = UserCenterMenuBinding.inflate(inflater, container, false);
        viewModel = new MemberViewModel(this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addSubscriptions(UserSession.getInstance().observeUserInfo().subscribe(viewModel::setUser));
    }
}
