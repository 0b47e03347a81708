package com.bratavik.lottery.setting.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.match.R;
import com.bratavik.lottery.match.defines.MatchScoreRemindType;
import com.bratavik.lottery.match.defines.RemindMatchType;
import com.bratavik.lottery.match.managers.AttentionManager;
import com.bratavik.lottery.match.managers.MatchScoreRemindSettings;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The system setting screen (opened under the title core_system_setting): the score reminder
 * settings, which matches to remind of and how score, red-card and half-time events are told. It
 * edits AttentionManager's settings, the one object that every edit goes through; each setter
 * saves a change.
 */
public class SettingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.setting_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MatchScoreRemindSettings settings = AttentionManager.getInstance().getSettings();
        RadioGroup matchType = view.findViewById(R.id.setting_remind_match_type);
        matchType.check(settings.getRemindType() == RemindMatchType.All ? R.id.setting_remind_all : R.id.setting_remind_attention);
        matchType.setOnCheckedChangeListener((group, checkedId) -> settings.setRemindType(
                checkedId == R.id.setting_remind_all ? RemindMatchType.All : RemindMatchType.Attention));
        bindEvent(view, R.id.setting_score_sound, R.id.setting_score_popups,
                settings.getScoreRemindTypes(), settings::setScoreRemindTypes);
        bindEvent(view, R.id.setting_red_card_sound, R.id.setting_red_card_popups,
                settings.getRedCardRemindTypes(), settings::setRedCardRemindTypes);
        bindEvent(view, R.id.setting_half_time_sound, R.id.setting_half_time_popups,
                settings.getHalfTimeRemindTypes(), settings::setHalfTimeRemindTypes);
    }

    /** An event's sound and pop-up boxes: checked as its types say; a change sets the types the boxes show. */
    private static void bindEvent(View view, int soundId, int popupsId, List<MatchScoreRemindType> types,
                                  Action1<List<MatchScoreRemindType>> setter) {
        CheckBox sound = view.findViewById(soundId);
        CheckBox popups = view.findViewById(popupsId);
        sound.setChecked(types.contains(MatchScoreRemindType.Sound));
        popups.setChecked(types.contains(MatchScoreRemindType.Popups));
        CompoundButton.OnCheckedChangeListener listener = (button, checked) -> {
            List<MatchScoreRemindType> chosen = new ArrayList<>();
            if (sound.isChecked()) {
                chosen.add(MatchScoreRemindType.Sound);
            }
            if (popups.isChecked()) {
                chosen.add(MatchScoreRemindType.Popups);
            }
            setter.call(chosen);
        };
        sound.setOnCheckedChangeListener(listener);
        popups.setOnCheckedChangeListener(listener);
    }
}
