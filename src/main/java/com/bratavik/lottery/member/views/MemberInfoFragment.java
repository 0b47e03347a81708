/*
 * Shows the signed-in user's details and closes its activity when the session reports no user.
 * onCreateView inflates member_info and binds a new MemberInfoViewModel. onViewCreated then
 * subscribes to the session's user updates, so the view model already exists when updates arrive.
 */
package com.bratavik.lottery.member.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.member.R;
import com.bratavik.lottery.member.binding.MemberInfoBindingBase;
import com.bratavik.lottery.member.viewmodel.MemberInfoViewModel;

/**
 * The member info screen: the signed-in user's rows. It closes when the user signs out.
 */
public class MemberInfoFragment extends BaseFragment {

    private MemberInfoViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast target is the abstract base; the binding object returned is whatever data
        // binding creates for member_info.
        MemberInfoBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.member_info, container, false);
        viewModel = new MemberInfoViewModel(this);
        binding.setMemberInfo(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model passed to setUser here is the one created in onCreateView. The
        // subscription is handed to the fragment's addSubscriptions.
        addSubscriptions(UserSession.getInstance().observeUserInfo().subscribe(user -> {
            if (user != null) {
                viewModel.setUser(user);
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        }));
    }
}
