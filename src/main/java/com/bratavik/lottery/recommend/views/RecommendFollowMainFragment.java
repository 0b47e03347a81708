/*
 * Switches between two follow lists, followed recommendations and followed experts, using two
 * radio-button tabs. Each tab replaces the child fragment in the content container. Tab ids map to
 * fragment classes through the tabs array; showTab finds the class, builds fresh arguments from
 * the current sportsType and user, and commits a replace. A hint view is hidden in simplified mode
 * or when a StatisticsEvent on the event bus asks for it. Header expansion is delegated to the
 * parent fragment found in onAttach, so the nested lists follow the enclosing app bar.
 */
package com.bratavik.lottery.recommend.views;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.bratavik.android.core.utils.TypeUtil;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.interfaces.HeaderExpansionProvider;
import com.bratavik.lottery.core.views.BaseFragment;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.binding.RecommendMineFollowMainBinding;
import com.bratavik.lottery.recommend.defines.RecommendType;
import com.bratavik.lottery.recommend.events.StatisticsEvent;

import java.util.HashMap;
import java.util.Map;

public class RecommendFollowMainFragment extends BaseFragment implements HeaderExpansionProvider {
    public final TabInfo recommendTab;
    private static final String sportsTypeKey = "SPORTS_TYPE";
    public final TabInfo[] tabs;
    private int sportsType;
    private RecommendMineFollowMainBinding binding;
    /**
     * Filled in onViewCreated. The keys are the tab view ids, which must equal the TabInfo ids so
     * that showTab can check the right button.
     */
    private Map<Integer, RadioButton> tabViews = new HashMap<>();
    /**
     * Set in onAttach and cleared in onDetach. isHeaderExpanded treats null as expanded.
     */
    private HeaderExpansionProvider parentCallback;
    /**
     * The expert tab is selected first. This field is not written in onSaveInstanceState, so a new
     * instance opens on the expert tab again.
     */
    private int selectedTabId = R.id.recommend_follow_main_category_tab_expert;
    public final TabInfo expertTab;

    public RecommendFollowMainFragment() {
        // The constructor runs before restoreState, so these bundles use the field's default
        // sportsType. showTab does not read them; it builds its own arguments from the restored
        // value.
        recommendTab = new TabInfo(R.id.recommend_follow_main_category_tab_recommend, RecommendDividerFragment.class, RecommendDividerFragment.createArguments(sportsType, RecommendType.FOLLOW.getId(), UserSession.getInstance().getUser() != null ? UserSession.getInstance().getUser().getUserId() : null, null));
        expertTab = new TabInfo(R.id.recommend_follow_main_category_tab_expert, FollowExpertListFragment.class, FollowExpertListFragment.createArguments(sportsType));
        // The array order sets the order in which getTabFragmentClass searches the tabs.
        tabs = new TabInfo[] {recommendTab, expertTab};
    }

    public static RecommendFollowMainFragment newInstance(int sportsType) {
        RecommendFollowMainFragment instance = new RecommendFollowMainFragment();
        instance.setArguments(createArguments(sportsType));
        return instance;
    }

    public static Bundle createArguments(int sportsType) {
        Bundle arguments = new Bundle();
        arguments.putInt(sportsTypeKey, sportsType);
        return arguments;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(sportsTypeKey, sportsType);
    }

    @Override
    protected void restoreState(Bundle savedState, Bundle defaultState) {
        super.restoreState(savedState, defaultState);
        // Saved state takes priority over the creation arguments; if both are null, sportsType
        // stays at its default.
        savedState = savedState != null ? savedState : defaultState;
        if (savedState != null) {
            sportsType = savedState.getInt(sportsTypeKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.recommend_mine_follow_main, container, false);
        binding = RecommendMineFollowMainBinding.bind(contentView);
        return contentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Looked up at attach time because this fragment sits inside MineMainFragment's pager,
        // which provides header expansion.
        parentCallback = TypeUtil.getInstance(HeaderExpansionProvider.class, getParentFragment());
    }

    @Override
    public void onDetach() {
        // Cleared so the detached fragment keeps no reference to its parent, and isHeaderExpanded
        // falls back to true.
        parentCallback = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.expertTabView.setOnClickListener((clickedView) -> {
            onExpertTabClick(clickedView);
        });
        binding.recommendTabView.setOnClickListener((clickedView) -> {
            onRecommendTabClick(clickedView);
        });
        tabViews.put(R.id.recommend_follow_main_category_tab_recommend, binding.recommendTabView);
        tabViews.put(R.id.recommend_follow_main_category_tab_expert, binding.expertTabView);
        // Runs on every view creation and replaces the child fragment with the one for
        // selectedTabId.
        selectTab(selectedTabId);

        binding.hintView.setVisibility(AppConfig.isSimplified() ? View.GONE : View.VISIBLE);
        // bindToLifecycle ends the event subscription together with this fragment.
        getEventBus().ofType(StatisticsEvent.class)
                  .compose(bindToLifecycle())
                  .subscribe(this::updateHintVisibility);
    }

    private void onExpertTabClick(View view) {
        selectTab(view.getId());
    }

    private void onRecommendTabClick(View view) {
        selectTab(view.getId());
    }

    private void updateHintVisibility(StatisticsEvent event) {
        // && binds before ||, so the hint is hidden when the event flag is true or simplified mode
        // is on. A null flag counts as not hidden.
        binding.hintView.setVisibility(event.getHidden() != null && event.getHidden() || AppConfig.isSimplified() ? View.GONE : View.VISIBLE);
    }

    private void selectTab(int tabId) {
        showTab(tabId, null);
    }

    private void showTab(int tabId, Bundle arguments) {
        // Checks the button whose id equals tabId and unchecks all the others.
        for (RadioButton button : tabViews.values()) {
            if (button == null) continue;
            selectedTabId = tabId;
            button.setChecked(button.getId() == tabId);
        }
        // Known tabs get fresh arguments; any other tab keeps the given ones
        getChildFragmentManager().beginTransaction()
                                 .replace(R.id.recommend_follow_main_content_container, Fragment.instantiate(getActivity(),
                                                                                                                                 getTabFragmentClass(tabId)
                                                                                                                                         .getName(),
                                                                                                                                 recommendTab.getTabId() == tabId ? RecommendDividerFragment
                                                                                                                                         .createArguments(
                                                                                                                                                 sportsType,
                                                                                                                                                 RecommendType.FOLLOW.getId(),
                                                                                                                                                 UserSession.getInstance().getUser() != null ? UserSession.getInstance().getUser().getUserId() : null,
                                                                                                                                                 null)
                                                                                                                                         : expertTab.getTabId() == tabId ? FollowExpertListFragment
                                                                                                                                                 .createArguments(sportsType)
                                                                                                                                                 : arguments))
                                 .commitAllowingStateLoss();
    }

    @Override
    public boolean isHeaderExpanded() {
        // With no parent provider, loading is allowed (true). Otherwise the parent's header
        // decides.
        return parentCallback == null || parentCallback.isHeaderExpanded();
    }

    /**
     * Linear search through tabs that returns null for an unknown id. showTab calls getName on the
     * result, so it must be given one of the two tab ids.
     */
    public Class<? extends Fragment> getTabFragmentClass(int tabId) {
        for (TabInfo tab : tabs) {
            if (tab.getTabId() == tabId) {
                return tab.getFragmentClass();
            }
        }
        return null;
    }

    /**
     * Pairs a tab view id with its fragment class and a prebuilt arguments bundle. All three
     * fields are final and set only in the constructor.
     */
    public static final class TabInfo {
        private final int tabId;
        private final Class<? extends Fragment> fragmentClass;
        private final Bundle arguments;

        public TabInfo(int id, Class<? extends Fragment> fragmentClass, Bundle arguments) {
            this.tabId = id;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }

        public int getTabId() {
            return tabId;
        }

        public Class<? extends Fragment> getFragmentClass() {
            return fragmentClass;
        }

        public Bundle getArguments() {
            return arguments;
        }
    }
}
