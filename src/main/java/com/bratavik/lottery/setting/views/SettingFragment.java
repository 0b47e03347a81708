package com.bratavik.lottery.setting.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bratavik.lottery.core.views.BaseFragment;

/**
 * The system setting screen (opened under the title core_system_setting); it holds no settings
 * of its own yet.
 */
public class SettingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(getContext());
    }
}
