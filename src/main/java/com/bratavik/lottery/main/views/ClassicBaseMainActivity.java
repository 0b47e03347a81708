/*
 * Abstract main screen with a bottom tab bar built from getTabConfigs(), using remote icons and
 * web URLs when the server configuration supplies channels. Every tab change goes through the
 * observable selectedTab. For each distinct channel type, applyTabState marks the tabs, loads
 * their icons, picks a light or dark bar, swaps the content fragment and shows or hides a
 * force-update banner. rebuildTabs runs whenever the review mode observed from onStart changes,
 * and only its first run reads the launch intent's tab extras. finish() asks for confirmation, and
 * closeActivity performs the real finish.
 */
package com.bratavik.lottery.main.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.android.core.classes.ReadOnlyList;
import com.bratavik.android.core.rx.ObservableProperty;
import com.bratavik.android.core.utils.ArrayUtil;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.dialogs.message.MessageDialogBuilder;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.ConfigManager;
import com.bratavik.lottery.core.LotteryApp;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.defines.ChannelType;
import com.bratavik.lottery.core.models.BasicData;
import com.bratavik.lottery.core.models.ForceUpdate;
import com.bratavik.lottery.core.models.UserInfo;
import com.bratavik.lottery.core.helpers.ImageLoader;
import com.bratavik.lottery.core.views.WebFragment;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.push.PushHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * 经典模式主页界面
 */

public abstract class ClassicBaseMainActivity extends BaseMainActivity {

    private static final String TAG_PREFIX = ClassicBaseMainActivity.class.getSimpleName() + "_";

    private static final String EXIT_DIALOG_TAG = TAG_PREFIX + "EXIT";

    private static final ChannelType DEFAULT_CHANNEL = ChannelType.Lottery;


    /**
     * Starts empty and is replaced in onCreate by a composite holding the selectedTab
     * subscription, which onDestroy unsubscribes.
     */
    private Subscription subscriptions = Subscriptions.empty();

    private LinearLayout tabMenu;

    /**
     * Single source of the current tab; set by tab clicks, onNewIntent and rebuildTabs.
     */
    private ObservableProperty<TabState> selectedTab = ObservableProperty.create();

    /**
     * Filled by rebuildTabs; entries are overwritten rather than removed when the tabs are
     * rebuilt.
     */
    private Map<ChannelType, View> tabViews = new HashMap<>();

    /**
     * True when the user info reports a positive new-message count; drives the Mine tab badge.
     */
    private ObservableProperty<Boolean> newMessageSubject = ObservableProperty.create();

    /**
     * Null until the first review-mode value, so the first emission always rebuilds the tabs.
     */
    private Boolean lastReviewMode = null;

    /**
     * Held only from onStart to onStop.
     */
    private Subscription reviewModeSubscription;

    /**
     * 是否第一次加载页面
     */
    private boolean firstLaunch = true;


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The channel id is saved only when a selected state with a channel type exists.
        if (selectedTab != null && selectedTab.get() != null
                && selectedTab.get().getChannelType() != null) {
            outState.putInt("KEY_TAB_ITEM", selectedTab.get().getChannelType().getId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Kept as a local CompositeSubscription so add() can be called while the field is typed as
        // Subscription.
        CompositeSubscription subscriptions = new CompositeSubscription();
        this.subscriptions = subscriptions;

        tabMenu = (LinearLayout) findViewById(R.id.main_menu);

        final View menuDivider = findViewById(R.id.main_menu_divider);
        final View forceUpdate = findViewById(R.id.main_force_update_container);
        // Bound once so the static notifyMineBadge can update the badge through this instance.
        Action2<ChannelType, Integer> updateBadge = this::updateNewsTabBadge;

        // User info changes feed newMessageSubject, whose latest value drives the Mine badge; both
        // subscriptions end with the activity's lifecycle.
        UserSession.getInstance().observeUserInfo().compose(bindToLifecycle()).subscribe(this::updateNewMessageState);
        newMessageSubject.replayLast().compose(bindToLifecycle()).subscribe(hasNew -> notifyMineBadge(updateBadge, hasNew));
        // distinctUntilChanged on the channel type ignores a new state whose type equals the
        // current one, so rebuildTabs sets null in between to force a reapply.
        subscriptions.add(selectedTab.replayLast()
                .distinctUntilChanged(ClassicBaseMainActivity::getTabChannelType)
                .subscribe(tabState -> applyTabState(menuDivider, forceUpdate, tabState)));
    }

    private void updateNewsTabBadge(ChannelType type, Integer visibility) {
        View tabItem = tabViews.get(type);
        // Nothing happens before rebuildTabs has created a view for this type.
        if (tabItem == null)
            return;

        tabItem.findViewById(R.id.main_tab_item_news).setVisibility(visibility);
    }

    private void updateNewMessageState(UserInfo info) {
        // A null user or null count means no new messages; for example, a count of 3 gives true
        // and 0 gives false.
        this.newMessageSubject.set(info != null && info.getHasNewMessageCount() != null && info.getHasNewMessageCount() > 0);
    }

    private static void notifyMineBadge(
            Action2<ChannelType, Integer> action,
            Boolean hasNew
    ) {
        action.call(ChannelType.Mine, hasNew ? View.VISIBLE : View.GONE);
    }

    /**
     * Key for distinctUntilChanged; a null state maps to null, so clearing the selection counts as
     * a change.
     */
    private static ChannelType getTabChannelType(TabState state) {
        return state == null ? null : state.getChannelType();
    }

    private void applyTabState(View divider, View forceUpdate, TabState tabState) {
        if (tabState == null)
            return;

        TabConfig[] configs = getTabConfigs();
        // The first config whose channel type matches supplies the fragment; with no match,
        // nothing changes.
        TabConfig currentConfig = ArrayUtil.first(configs, config -> matchesTabState(tabState, config));

        if (currentConfig == null)
            return;


        // Iterates every ChannelType, not the configs, and skips types that have no tab view.
        for (ChannelType channelType : ChannelType.values()) {
            View tabItem = tabViews.get(channelType);
            if (tabItem == null) continue;
            // 更新Tab选择
            tabItem.setSelected(channelType.equals(tabState.getChannelType()));
            TabConfig tabConfig = ArrayUtil.first(configs, config -> matchesTabChannel(channelType, config));
            // Tabs without a channel or without both logo URLs keep their resource icon; only
            // their selected state changes.
            if (tabConfig == null || tabConfig.getChannel() == null || TextUtils.isEmpty(tabConfig.getChannel().getSelectedLogoUrl()) || TextUtils.isEmpty(tabConfig.getChannel().getUnselectedLogoUrl())) {
                continue;
            }
            ImageView iconView = (ImageView) tabItem.findViewById(R.id.main_tab_item_icon);
            // The selected tab gets the selected logo and tint and the others the unselected ones,
            // with the same tint passed as both of the last two arguments.
            if (channelType.equals(tabState.getChannelType())) {
                ImageLoader.load(iconView, tabConfig.getChannel().getSelectedLogoUrl(), tabConfig.getSelectedTint(), tabConfig.getSelectedTint());
            } else {
                ImageLoader.load(iconView, tabConfig.getChannel().getUnselectedLogoUrl(), tabConfig.getUnselectedTint(), tabConfig.getUnselectedTint());
            }
        }


        // A channel's explicit dark flag wins; without one, only the Guess tab uses the dark bar.
        boolean darkTheme = tabState.getChannel() != null && tabState.getChannel().getDark() != null
                ? tabState.getChannel().getDark()
                : tabState.getChannelType() == ChannelType.Guess;

        divider.setBackgroundColor(darkTheme ? ContextCompat.getColor(this, R.color.core_guess_separator) : ContextCompat.getColor(this, R.color.core_separator));
        tabMenu.setBackgroundColor(darkTheme ? ContextCompat.getColor(this, R.color.core_black) : ContextCompat.getColor(this, R.color.core_footer_bg));

        // Each apply installs a fresh fragment of the config's class with the state's arguments,
        // committing even after the state has been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main_real_tab_content,
                        Fragment.instantiate(this, currentConfig.getFragmentClass().getName(), tabState.getArguments())
                ).commitAllowingStateLoss();

        bindForceUpdateView(forceUpdate, tabState.getChannelType());
    }

    private static Boolean matchesTabState(TabState tabState, TabConfig config) {
        // == matches two nulls; equals covers non-null values, so a null type on one side matches
        // only a null on the other.
        return config.getChannelType() == tabState.getChannelType() || config.getChannelType() != null && config.getChannelType().equals(tabState.getChannelType());
    }

    private static Boolean matchesTabChannel(ChannelType channelType, TabConfig config) {
        return config.getChannelType() == channelType || config.getChannelType() != null && config.getChannelType().equals(channelType);
    }

    private BasicData.AppMainChannel findChannel(ChannelType channelType) {
        // Returns null when no channels are configured, otherwise the first channel whose code
        // equals the type's id.
        if (ReadOnlyList.isNullOrEmpty(getChannels())) {
            return null;
        }

        return getChannels().firstOrNull(
                channel -> isChannelOf(channelType, channel)
        );
    }

    private static Boolean isChannelOf(ChannelType channelType, BasicData.AppMainChannel channel) {
        // Example: a channel with code 3 belongs to the type whose getId() is 3.
        return channel.getCode() == channelType.getId();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent() calls below read the new intent.
        setIntent(intent);
        if (intent.hasExtra("KEY_TAB_ITEM")) {
            ChannelType channelType = ChannelType.getChannelType(getIntent().getIntExtra("KEY_TAB_ITEM", -1));
            // A null channel type leaves the selection unchanged.
            if (channelType != null) {
                int lotteryType = getIntent().getIntExtra("LOTTERY_TYPE", -1);
                int type = getIntent().getIntExtra("TYPE", -1);
                Bundle bundle = new Bundle();
                // -1 marks an absent extra, so only supplied values go into the bundle.
                if (lotteryType != -1) {
                    bundle.putInt("LOTTERY_TYPE", lotteryType);
                }
                if (type != -1) {
                    bundle.putInt("TYPE", type);
                }
                BasicData.AppMainChannel channel = findChannel(channelType);
                // A channel with a URL gets web arguments in place of the bundle; with no channel
                // URL, LOTTERY_TYPE 5 ends up in the bundle. If this tab is already selected,
                // distinctUntilChanged drops the state and its arguments are not applied.
                selectedTab.set(new TabState(channelType, channel != null && !TextUtils.isEmpty(channel.getUrl()) ? WebFragment.buildArguments(channel.getUrl()) : bundle, channel));
            }
        }
    }


    private boolean isTargetForChannel(ForceUpdate.Target target, ChannelType channelType) {
        // Maps a target name to one tab; LotteryResult matches only while the result channel is
        // enabled, and unknown names match nothing.
        if (target == null || TextUtils.isEmpty(target.getTargetName()) || channelType == null) {
            return false;
        }

        switch (target.getTargetName()) {
            case "LotteryMain":
                return channelType.equals(ChannelType.Lottery);
            case "GuessMain":
                return channelType.equals(ChannelType.Guess);
            case "Mine":
                return channelType.equals(ChannelType.Mine);
            case "LiveScore":
                return channelType.equals(ChannelType.Score);
            case "RecommendMain":
                return channelType.equals(ChannelType.Recommend);
            case "LotteryResult":
                if (AppConfig.isResultChannelEnabled()) {
                    return channelType.equals(ChannelType.Result);
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    private void bindForceUpdateView(View forceUpdate, ChannelType channelType) {
        if (forceUpdate == null) {
            return;
        }
        // The banner is hidden when the channel type, config, force-update info or its targets are
        // missing or empty.
        if (channelType == null || ConfigManager.getInstance().getConfig() == null || ConfigManager.getInstance().getConfig().getForceUpdate() == null || ReadOnlyList.isNullOrEmpty(ConfigManager.getInstance().getConfig().getForceUpdate().getTargets())) {
            forceUpdate.setVisibility(View.GONE);
            return;
        }
        final ForceUpdate forceUpdateInfo = ConfigManager.getInstance().getConfig().getForceUpdate();
        // Shown when any target names this tab; the tips are the first matching target's.
        forceUpdate.setVisibility(View.GONE);
        for (ForceUpdate.Target target : forceUpdateInfo.getTargets()) {
            if (!isTargetForChannel(target, channelType)) continue;
            forceUpdate.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(target.getTips())) {
                ((TextView) findViewById(R.id.main_update_tips)).setText(target.getTips());
            }
            // The click handler is replaced on each bind and captures the current force-update
            // info.
            findViewById(R.id.main_update_ok).setOnClickListener((v) -> openUpdateUrl(forceUpdateInfo, v));
            break;
        }
    }

    private void openUpdateUrl(ForceUpdate forceUpdate, View view) {
        // An empty update URL makes the button do nothing.
        if (!TextUtils.isEmpty(forceUpdate.getUpdateUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(forceUpdate.getUpdateUrl()));
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume report the page session to the analytics agent.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Observed on the main thread because a change rebuilds views; errors are only printed.
        this.reviewModeSubscription = AppConfig.observeReviewMode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onReviewModeChanged,
                        Throwable::printStackTrace
                );
    }

    private void onReviewModeChanged(Boolean enabled) {
        // If a resubscription emits the unchanged value, lastReviewMode prevents a second rebuild.
        if (lastReviewMode != enabled) {
            lastReviewMode = enabled;
            rebuildTabs();
        }
    }

    @Override
    public void onStop() {
        // Unsubscribed before super.onStop, so review-mode changes rebuild no tabs while stopped;
        // onStart subscribes again.
        if (reviewModeSubscription != null && !reviewModeSubscription.isUnsubscribed()) {
            reviewModeSubscription.unsubscribe();
        }
        super.onStop();
    }

    @Override
    public void finish() {
        // The back action and any finish() call show an exit confirmation instead of finishing;
        // closeActivity bypasses it.
        MessageDialogBuilder.create()
                .setMessage(String.format(getString(R.string.core_exit_reminder), AppConfig.getAppName()))
                .setPositiveButton()
                .setNegativeButton()
                .build()
                .show(getSupportFragmentManager(), EXIT_DIALOG_TAG);
    }

    @Override
    protected void onDestroy() {
        // Ends the selectedTab subscription before teardown.
        subscriptions.unsubscribe();
        super.onDestroy();
        PushHelper.onMainDestroy(this);
    }

    public void closeActivity() {
        super.finish();
    }

    @Override
    public void onDialogResult(DialogFragment fragment, BaseDialogFragment.DialogResult result) {
        if (EXIT_DIALOG_TAG.equals(fragment.getTag())) {
            // Only a ButtonResult whose button equals Integer.MAX_VALUE closes the screen; other
            // results from the exit dialog are ignored.
            if (BaseDialogFragment.ButtonResult.class.isInstance(result) && BaseDialogFragment.ButtonResult.class.cast(result).getButton() == Integer.MAX_VALUE) {
                fragment.dismiss();
                closeActivity();
            }
        } else {
            super.onDialogResult(fragment, result);
        }
    }

    private void rebuildTabs() {
        // Every tab view is recreated from the current configs.
        tabMenu.removeAllViews();
        for (final TabConfig config : getTabConfigs()) {
            View tabItem = LayoutInflater.from(tabMenu.getContext()).inflate(R.layout.main_tab_item, null);
            ImageView iconView = (ImageView) tabItem.findViewById(R.id.main_tab_item_icon);
            // Remote icons are used only when channels exist and this config's channel has both
            // logo URLs; otherwise the resource icon is used, and a config without one gets no
            // tab.
            if (!ReadOnlyList.isNullOrEmpty(getChannels()) && config.getChannel() != null && !TextUtils.isEmpty(config.getChannel().getSelectedLogoUrl()) && !TextUtils.isEmpty(config.getChannel().getUnselectedLogoUrl())) {
                ImageLoader.load(iconView, config.getChannel().getUnselectedLogoUrl(), config.getUnselectedTint(), config.getUnselectedTint());
            } else {
                if (config.getIconResId() == null) {
                    continue;
                }
                iconView.setImageResource(config.getIconResId());
            }
            tabItem.setOnClickListener(v -> onTabClick(config, v));
            // Restores the current selection on the new view, so it survives the rebuild.
            TabState state = selectedTab.get();
            if (state != null) {
                tabItem.setSelected(config.getChannelType().equals(state.getChannelType()));
            }
            tabViews.put(config.getChannelType(), tabItem);
            // Zero width with weight 1 shares the bar equally among the tabs.
            tabMenu.addView(tabItem, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // The new-message state may have arrived before the tabs existed.
        updateNewsTabBadge(ChannelType.Mine, Boolean.TRUE.equals(newMessageSubject.get()) ? View.VISIBLE : View.GONE);
        // Cleared first, so the new tabs and configs are applied even when the channel type stays.
        selectedTab.set(null);
        // Only the first build reads the launch extras; later rebuilds fall back to the default
        // tab.
        selectedTab.set(createInitialTabState());
    }

    private void onTabClick(TabConfig config, View v) {
        // Clicking the current tab is dropped by distinctUntilChanged; a channel URL gives web
        // arguments, otherwise the arguments are null.
        selectedTab.set(new ClassicBaseMainActivity.TabState(config.getChannelType(), config.getChannel() != null && !TextUtils.isEmpty(config.getChannel().getUrl()) ? WebFragment.buildArguments(config.getChannel().getUrl()) : null, config.getChannel()));
    }

    protected BasicData.AppMainChannelConfig getMainChannelConfig() {
        // Review mode switches to the review channel config; either config is null when the basic
        // data or its app config is missing.
        if (AppConfig.isReviewMode()) {
            return getReviewChannelConfig();
        } else {
            return LotteryApp.getInstance().getBasicData() != null && LotteryApp.getInstance().getBasicData().getAppConfig() != null ? LotteryApp.getInstance().getBasicData().getAppConfig().getAppMainChannel() : null;
        }
    }

    protected BasicData.AppMainChannelConfig getReviewChannelConfig() {
        return LotteryApp.getInstance().getBasicData() != null && LotteryApp.getInstance().getBasicData().getAppConfig() != null ? LotteryApp.getInstance().getBasicData().getAppConfig().getAppReviewMainChannel() : null;
    }

    protected ReadOnlyList<BasicData.AppMainChannel> getChannels() {
        BasicData.AppMainChannelConfig config = getMainChannelConfig();
        return config == null ? null : config.getChannels();
    }

    private Integer getDefaultIndex() {
        BasicData.AppMainChannelConfig config = getMainChannelConfig();
        return config == null ? null : config.getDefaultIndex();
    }

    protected ChannelType getDefaultChannelType() {
        // An explicit default index picks that position in getTabConfigs(), so index 2 gives the
        // third config's type; otherwise review mode prefers Lottery and then the first tab, and
        // normal mode uses Lottery.
        Integer index = getDefaultIndex();
        if (index != null) {
            return getTabConfigs()[index].getChannelType();
        } else {
            if (AppConfig.isReviewMode()) {
                final TabConfig[] tabConfigs = getTabConfigs();
                if (ArrayUtil.contains(
                        tabConfigs,
                        ClassicBaseMainActivity::isLotteryTab
                )) {
                    return ChannelType.Lottery;
                }
                return tabConfigs[0].getChannelType();
            } else {
                return DEFAULT_CHANNEL;
            }
        }
    }

    private static Boolean isLotteryTab(TabConfig tabConfig) {
        return tabConfig.getChannelType() == ChannelType.Lottery;
    }

    private ClassicBaseMainActivity.TabState createInitialTabState() {
        ChannelType channelType = null;
        Bundle bundle = null;
        // Cleared on the first call, so the launch intent's extras are applied only once.
        if (firstLaunch) {
            firstLaunch = false;
            channelType = ChannelType.getChannelType(getIntent().getIntExtra("KEY_TAB_ITEM", -1));
            int lotteryType = getIntent().getIntExtra("LOTTERY_TYPE", -1);
            int type = getIntent().getIntExtra("TYPE", -1);
            bundle = new Bundle();
            if (lotteryType != -1) {
                bundle.putInt("LOTTERY_TYPE", lotteryType);
            }
            if (type != -1) {
                bundle.putInt("TYPE", type);
            }
        }
        // With no KEY_TAB_ITEM the default type is used, and a channel URL for it replaces the
        // bundle, which is null after the first launch, with web arguments.
        BasicData.AppMainChannel channel = findChannel(channelType == null ? getDefaultChannelType() : channelType);
        return new ClassicBaseMainActivity.TabState(channelType == null ? getDefaultChannelType() : channelType, channel != null && !TextUtils.isEmpty(channel.getUrl()) ? WebFragment.buildArguments(channel.getUrl()) : bundle, channel);
    }

    /**
     * Supplies the tabs in display order; the default index refers to positions in this array.
     */
    protected abstract TabConfig[] getTabConfigs();


    /**
     * Immutable selection: channel type, fragment arguments and optional server channel.
     */
    private static class TabState {

        private final ChannelType channelType;

        private final Bundle arguments;

        private final BasicData.AppMainChannel channel;

        private TabState(ChannelType channelType, Bundle arguments, BasicData.AppMainChannel channel) {
            this.channelType = channelType;
            this.arguments = arguments;
            this.channel = channel;
        }

        private ChannelType getChannelType() {
            return channelType;
        }

        private Bundle getArguments() {
            return arguments;
        }

        public BasicData.AppMainChannel getChannel() {
            return channel;
        }

    }


    /**
     * Describes one tab; the channel and tints are used only when the channel has both logo URLs,
     * and otherwise iconResId supplies the icon.
     */
    public static final class TabConfig {

        private final ChannelType channelType;

        private final Integer iconResId;

        private final Class<? extends Fragment> fragmentClass;

        private final BasicData.AppMainChannel channel;

        private final Integer selectedTint;

        private final Integer unselectedTint;

        /**
         * Tab with a resource icon and no channel or tints.
         */
        public TabConfig(ChannelType channelType, Class<? extends Fragment> fragmentClass, int iconId) {
            this(channelType, fragmentClass, iconId, null, null, null);
        }

        public TabConfig(ChannelType channelType, Class<? extends Fragment> fragmentClass, @DrawableRes Integer iconId, BasicData.AppMainChannel channel, @DrawableRes Integer selectedTint, @DrawableRes Integer unselectedTint) {
            this.channelType = channelType;
            this.fragmentClass = fragmentClass;
            this.iconResId = iconId;
            this.channel = channel;
            this.selectedTint = selectedTint;
            this.unselectedTint = unselectedTint;
        }

        private ChannelType getChannelType() {
            return channelType;
        }

        private Integer getIconResId() {
            return iconResId;
        }

        private Class<? extends Fragment> getFragmentClass() {
            return fragmentClass;
        }

        public BasicData.AppMainChannel getChannel() {
            return channel;
        }

        public Integer getSelectedTint() {
            return selectedTint;
        }

        public Integer getUnselectedTint() {
            return unselectedTint;
        }

    }

}
