package com.bratavik.lottery.core.services;

import com.bratavik.android.ui.services.EmptyTips;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.R;

/**
 * The text a list shows when it has no rows.
 */
public class LotteryEmptyTips implements EmptyTips {

    @Override
    public CharSequence emptyTips() {
        return AppConfig.getContext().getText(R.string.core_empty);
    }
}
