/*
 * Supplies the main screen's tabs to the base activity through getTabConfigs. With server
 * channels, each channel's code is mapped to a ChannelType and then to a fragment class and an
 * icon, and the channel itself goes into the TabConfig. Codes with no fragment are dropped, and
 * the rest keep the server's order. With no channels, the four DEFAULT_CHANNELS are used in their
 * listed order.
 */
package com.bratavik.lottery.main.views;

import android.support.v4.app.Fragment;

import com.bratavik.android.core.classes.ReadOnlyList;
import com.bratavik.lottery.core.defines.ChannelType;
import com.bratavik.lottery.core.models.BasicData;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.member.views.MemberFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen the main intent opens: one tab per channel of the server's basic data, in the
 * server's order, each with its module's main fragment. Channels whose screen is not in this app
 * get no tab; without channels every known tab is shown.
 */
public class MainTabActivity extends ClassicBaseMainActivity {

    /**
     * Fallback tabs in display order, used only when getChannels returns null or an empty list.
     */
    private static final ChannelType[] DEFAULT_CHANNELS = {ChannelType.Lottery, ChannelType.Score, ChannelType.Recommend, ChannelType.Mine};

    @Override
    protected TabConfig[] getTabConfigs() {
        List<TabConfig> configs = new ArrayList<>();
        ReadOnlyList<BasicData.AppMainChannel> channels = getChannels();
        if (ReadOnlyList.isNullOrEmpty(channels)) {
            for (ChannelType type : DEFAULT_CHANNELS) {
                configs.add(new TabConfig(type, getFragmentClass(type), getIcon(type)));
            }
        } else {
            for (BasicData.AppMainChannel channel : channels) {
                ChannelType type = ChannelType.getChannelType(channel.getCode());
                Class<? extends Fragment> fragmentClass = getFragmentClass(type);
                // A code that maps to no type or screen is skipped here, so getIcon, whose switch
                // cannot take null, never receives null.
                if (fragmentClass != null) {
                    Integer icon = getIcon(type);
                    // The same icon is passed for all three icon arguments of this form of
                    // TabConfig.
                    configs.add(new TabConfig(type, fragmentClass, icon, channel, icon, icon));
                }
            }
        }
        return configs.toArray(new TabConfig[0]);
    }

    /**
     * Returns null for a null type or for any type without a screen in this app; the caller treats
     * null as no tab.
     */
    private static Class<? extends Fragment> getFragmentClass(ChannelType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case Lottery:
                return BettingMainFragment.class;
            case Score:
                return ScoreFragment.class;
            case Recommend:
                return HomeFragment.class;
            case Mine:
                return MemberFragment.class;
            default:
                return null;
        }
    }

    /**
     * Lottery and every unlisted type get the lottery icon; the type must not be null.
     */
    private static int getIcon(ChannelType type) {
        switch (type) {
            case Score:
                return R.drawable.main_tab_score;
            case Recommend:
                return R.drawable.main_tab_home;
            case Mine:
                return R.drawable.main_tab_mine;
            default:
                return R.drawable.main_tab_lottery;
        }
    }
}
