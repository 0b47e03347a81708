package com.bratavik.lottery.recommend.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;

/**
 * Expert authentication: opened (with no arguments) when a user who is not an expert wants to
 * publish; shows the authentication notice.
 */
public class AuthenticationFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recommend_authentication, container, false);
    }
}
