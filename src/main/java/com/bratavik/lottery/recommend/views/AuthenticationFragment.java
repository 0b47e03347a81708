package com.bratavik.lottery.recommend.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;

/**
 * 专家认证: the page the "mine" and recommend screens open (title recommend_authentication) for a
 * user who is not an expert yet; it shows what authentication asks for.
 */
public class AuthenticationFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recommend_authentication, container, false);
    }
}
