package com.bratavik.lottery.phone.app.views;

import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.main.views.WelcomeBaseActivity;
import com.bratavik.lottery.phone.app.R;

public class WelcomeActivity extends WelcomeBaseActivity {
    private final String copyrightText = "All Rights Reserved by lottoapp.example %s for Android";
    
    @Override
    protected int getLogoResource() {
        return R.mipmap.lcp_welcome_logo;
    }
    
    @Override
    public String getDescription() {
        // The single %s in the pattern is filled with the version name.
        return String.format(this.copyrightText, AppConfig.getVersionInfo().getVersionName());
    }
}
