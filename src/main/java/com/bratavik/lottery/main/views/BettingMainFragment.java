/*
 * Loads and shows the betting home page. `loadBettingMain` pipes a `BettingMainRequest` through
 * `stateReference` into `infoCache`. `infoCache`'s data drives `bindBettingInfo`, which fills the
 * ad banner and a hand-built two-column grid of lottery entries. `stateReference`'s states end
 * pull-to-refresh and set the loading view. The first load, a pull and the reload button all run
 * the same load action. A fixed set of shortcuts open other screens, with simple mode swapping the
 * middle shortcuts for the declare button. The banner cycles from `onResume` until `onStop`.
 */
package com.bratavik.lottery.main.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.core.data.DataLoader;
import com.bratavik.android.core.defines.State;
import com.bratavik.android.ui.errors.ErrorToastHelper;
import com.bratavik.android.ui.utils.DensityUtil;
import com.bratavik.android.ui.views.BaseFragment;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.Constants;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.config.bd.BjdcPlayTypeConfig;
import com.bratavik.lottery.core.helpers.DividerFactory;
import com.bratavik.lottery.core.helpers.Router;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.models.AdInfo;
import com.bratavik.lottery.core.widgets.ImageCycleView;
import com.bratavik.android.ui.widgets.ptr.PullUtils;
import com.bratavik.android.ui.widgets.ptr.PtrFrameLayout;
import com.bratavik.lottery.core.widgets.ptr.PtrHandler;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.main.binding.LotteryItemBinding;
import com.bratavik.lottery.main.binding.MainFragmentBettingBinding;
import com.bratavik.lottery.main.models.BettingMainInfo;
import com.bratavik.lottery.main.models.LotteryTypeInfo;
import com.bratavik.lottery.main.requests.BettingMainRequest;
import com.bratavik.lottery.results.views.BettingResultFragment;

import rx.functions.Action0;

public class BettingMainFragment extends BaseFragment implements ImageCycleView.OnBannerClickListener {

    /**
     * Tracks the load request's state. It ends pull-to-refresh (updatePtrState) and drives the
     * loading view (showState).
     */
    protected State.Reference stateReference = State.Reference.create();
    /**
     * Set in `onCreateView`. Every other method reads it, so none may run before the view exists.
     */
    private MainFragmentBettingBinding binding;
    /**
     * Subscribed to by each load request. Its data stream feeds `bindBettingInfo`, and its state
     * stream feeds the loading view's `stateBinder`.
     */
    private final DataLoader<BettingMainInfo> infoCache = DataLoader.create();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_betting, container, false);
        binding = MainFragmentBettingBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One action shared by the first load, pull-to-refresh and the reload button, so all three
        // run the same request.
        Action0 loadAction = this::loadBettingMain;
        // Bound to the view lifecycle so the subscription ends with it. A load error shows a toast
        // with the given message.
        infoCache.observeData().compose(bindToLifecycle()).subscribe(this::bindBettingInfo, ErrorToastHelper.create(getActivity(), "获取购彩首页信息失败"));
        binding.pullLayout.setLastUpdateTimeKey(getClass().getName());
        binding.pullLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is refused while the ad banner is scrolling, so a horizontal banner swipe
                // does not start a refresh.
                return !binding.adBanner.isScrolling() && PullUtils.canPull(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Posted to the layout's message queue, so the request starts after this callback
                // returns rather than inside it.
                binding.pullLayout.post(() -> invokeAction(loadAction));
            }

            private void invokeAction(Action0 loadAction) {
                loadAction.call();
            }
        });
        // `replayLast` hands the latest state to the new subscriber, and `updatePtrState` then
        // closes a running refresh once the load settles.
        stateReference.replayLast().compose(bindToLifecycle()).subscribe(this::updatePtrState);
        // 加载购彩主页内容
        loadAction.call();

        binding.middleLayout.setVisibility(AppConfig.isSimpleMode() ? View.GONE : View.VISIBLE);
        binding.chartText.setOnClickListener(this::onChartClick);
        binding.analysisText.setOnClickListener(this::onAnalysisClick);
        binding.probabilityText.setOnClickListener(this::onJczqClick);
        binding.resultText.setOnClickListener(this::onResultClick);
        binding.declareButton.setOnClickListener(this::onDeclareClick);
        binding.declareButton.setVisibility(AppConfig.isSimpleMode() ? View.VISIBLE : View.GONE);

        // The binding field is null when the inflated layout has no loading view. In that case
        // load states only end pull-to-refresh.
        if (binding.loadingState != null) {
            // 设置加载状态
            binding.loadingState.setOnReloadListener(() -> runAction(loadAction));
            // The loading view gets state from two sources: `infoCache`'s own stream through
            // `stateBinder`, and `stateReference` through `showState`.
            binding.loadingState.stateBinder.attach(infoCache.observeState().compose(bindToLifecycle()));
            stateReference.replayLast().compose(bindToLifecycle()).subscribe(this::showState);
        }
    }

    private static void runAction(Action0 action) {
        action.call();
    }

    private void showState(State state) {
        binding.loadingState.setState(state);
        // The loading view is hidden only for `READY`; any other state keeps it visible.
        binding.loadingState.setVisibility(State.READY.equals(state) ? View.GONE : View.VISIBLE);
    }

    private void updatePtrState(State state) {
        // Only `READY` and `FAILED` end a refresh; other states leave the spinner running. The
        // `isRefreshing` check skips `refreshComplete` for loads not started by a pull, such as
        // the first load.
        switch (state) {
            case READY:
            case FAILED:
                if (binding.pullLayout.isRefreshing()) {
                    binding.pullLayout.refreshComplete();
                }
                break;
        }
    }

    private void bindBettingInfo(BettingMainInfo info) {
        // The banner and its separator hide when the info is null, has no banner, or the banner
        // has no ads.
        boolean nothingToShow = info == null || info.getBanner() == null || ItemList.isEmpty(info.getBanner().getAds());
        binding.separatorView.setVisibility(nothingToShow ? View.GONE : View.VISIBLE);
        binding.adBanner.setVisibility(nothingToShow ? View.GONE : View.VISIBLE);
        if (info == null) {
            return;
        }
        if (info.getBanner() != null && !ItemList.isEmpty(info.getBanner().getAds())) {
            // The banner duration is multiplied by 1000 to get milliseconds, so 5 gives a 5000 ms
            // cycle per image.
            binding.adBanner.setImageResources(info.getBanner().getAds().toList(), this, info.getBanner().getDuration() * 1000, Gravity.CENTER);
        }
        // An empty or missing list leaves the rows from the previous load on screen.
        if (!ItemList.isEmpty(info.getLotterylist())) {
            renderLotteryList(info.getLotterylist());
        }
    }

    private void loadBettingMain() {
        // A new request is built on each call. `stateReference.operator()` records the request's
        // states, and `infoCache` receives its body.
        BettingMainRequest.create()
                .asBodyObservable()
                .compose(bindToLifecycle())
                .lift(stateReference.operator())
                .subscribe(infoCache);
    }

    private void onChartClick(View view) {
        startActivity(IntentBuilder.of(LoginActivity.class).createWebIntent(getString(R.string.betting_chart), Constants.Urls.CHART));
    }

    private void onAnalysisClick(View view) {
        startActivity(IntentBuilder.of(LoginActivity.class).createAnalysisIntent(getString(R.string.main_betting_analysis)));
    }

    private void onJczqClick(View view) {
        startActivity(IntentBuilder.of(LoginActivity.class).createLotteryInfoIntent(LotteryType.Jczq.getId(), 0));
    }

    private void onResultClick(View view) {
        // Opens `BettingResultFragment` through the base fragment's `startFragment`, titled with
        // the results string.
        startFragment(getString(R.string.main_betting_result_title), BettingResultFragment.class);
    }

    private void onDeclareClick(View view) {
        startActivity(IntentBuilder.of(LoginActivity.class).createStaticPageIntent(getString(R.string.main_betting_declare), Constants.Urls.DECLARE));
    }


    /**
     * 点击广告图
     */
    @Override
    public void onBannerClick(int position, View view) {
        // Expects the tapped banner view's tag to hold its `AdInfo`. A null view or a missing tag
        // is ignored.
        if (view != null) {
            AdInfo info = (AdInfo) view.getTag();
            if (info != null) {
                Router.navigate(getActivity(), info.getRouteTarget());
            }

        }
    }

    /**
     * 渲染游戏列表。自定义 LinearLayout，使游戏条目平均分布，并在不足两个时，在右侧填充空白
     */
    private void renderLotteryList(ItemList<LotteryTypeInfo> lotteryList) {
        if (ItemList.isEmpty(lotteryList)) {
            return;
        }

        // Clears the rows from an earlier load, so each call rebuilds the grid from scratch.
        binding.containerLayout.removeAllViews();

        // Indexes `lotteryList` and also counts hidden entries, so the outer loop ends once every
        // entry has been looked at.
        int processed = 0;
        while (processed < lotteryList.size()) {
            LinearLayout rowLayout = new LinearLayout(getActivity());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);

            // `needDraw` turns true once a visible entry lands in the row. `needSeparator` allows
            // at most one vertical divider per row.
            boolean needDraw = false;
            boolean needSeparator = true;
            // Two slots per row. The slot counter `i` is moved back for hidden entries, so a row
            // can look at more than two entries.
            for (int i = 0; i < 2; i++) {
                if (processed < lotteryList.size()) {
                    LotteryTypeInfo info = lotteryList.get(processed);

                    // The divider is added before the hidden check. If the second entry is hidden,
                    // the divider stays, and the flag stops the entry that then fills the slot
                    // from adding another.
                    if (i == 1 && needSeparator) {
                        rowLayout.addView(DividerFactory.create(getActivity()), new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
                        needSeparator = false;
                    }

                    if (!info.isHide()) {
                        needDraw = true;
                        rowLayout.addView(createLotteryItem(info), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    } else {
                        // A hidden entry does not use up a slot, because `i` goes back while
                        // `processed` still advances. For example, `[A, hidden B, C]` gives the
                        // row A | C.
                        i--;
                    }

                } else {
                    // Runs once the list is exhausted. It adds the divider if none was added, then
                    // a blank weight-1 view, so a lone entry keeps half the width. For example,
                    // `[A, hidden B]` gives A | blank.
                    if (needSeparator) {
                        rowLayout.addView(DividerFactory.create(getActivity()), new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
                    }
                    rowLayout.addView(new View(getActivity()), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                }
                // Also advances in the padding branch, past the list size, which ends the outer
                // loop after this row.
                processed++;
            }

            // A row whose entries were all hidden is dropped. Each drawn row gets a 1 px
            // horizontal divider above it and a height of 65 dp converted to pixels.
            if (needDraw) {
                binding.containerLayout.addView(DividerFactory.create(getActivity()), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                binding.containerLayout.addView(rowLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 65f)));
            }

        }
    }

    private View createLotteryItem(final LotteryTypeInfo info) {
        // Inflated without a parent. The row supplies its layout params when it adds the view.
        final View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.main_lottery_item, null);
        final LotteryItemBinding itemBinding = LotteryItemBinding.bind(itemView);
        LotteryType type;

        // Picks the logo and type the same way as `BettingCalculatorFragment.bindViewHolder`:
        // special cases for id 100111 and for `Bjdc` with `HWinLose`, then a `LotteryType` lookup.
        if (info.getLotteryType() == 100111) {
            itemBinding.icon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.core_lottery_jzdg));
            type = LotteryType.Jczq;
        } else if (info.getLotteryType() == LotteryType.Bjdc.getId() && info.getPlayType() != null && info.getPlayType() == BjdcPlayTypeConfig.HWinLose.getId()) {
            itemBinding.icon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.core_lottery_sfgg));
            type = LotteryType.Bjdc;
        } else {
            type = LotteryType.getLotteryType(info.getLotteryType());
            if (type != null || info.getLotteryType() == LotteryType.TRADITION_GROUP_ID) {
                itemBinding.icon.setImageDrawable(LotteryType.getLotteryLogo(info.getLotteryType()));
            }
        }
        itemBinding.name.setText(info.getName());
        itemBinding.des.setText(info.getDesc());
        // An empty description is hidden. The prize badge shows only when `tips` is non-empty; the
        // tips text itself is not displayed here.
        itemBinding.des.setVisibility(TextUtils.isEmpty(info.getDesc()) ? View.GONE : View.VISIBLE);
        itemBinding.addPrize.setVisibility(TextUtils.isEmpty(info.getTips()) ? View.GONE : View.VISIBLE);
        final LotteryType finalType = type;
        itemView.setOnClickListener(v -> onLotteryItemClick(finalType, info, itemView));
        return itemView;
    }


    private void onLotteryItemClick(LotteryType type, LotteryTypeInfo item, View view) {
        if (type == null) {
            return;
        }

        Intent intent;

        if (item.getLotteryType() == 100111) {
            // Id 100111 bets on `Jczq` with a null play type and category 1. Other ids pass their
            // own play type and betting category.
            intent = IntentBuilder.of(LoginActivity.class).createBettingIntent(type.getId(), null, 1);
        } else {
            intent = IntentBuilder.of(LoginActivity.class).createBettingIntent(type.getId(), item.getPlayType(), item.getBettingCategory());
        }

        // When no betting screen matches the type, a toast is shown and no activity starts.
        if (intent == null) {
            showToast(R.string.betting_error_lottery_betting_not_found);
            return;
        }

        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner cycling restarts each time the fragment resumes.
        binding.adBanner.startImageCycle();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopped in `onStop`, so cycling only runs between `onResume` and the next `onStop`.
        binding.adBanner.stopImageCycle();
    }
}
