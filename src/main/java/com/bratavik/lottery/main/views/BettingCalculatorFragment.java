/*
 * Shows the list of betting calculators as rows of the base list fragment. The fragment supplies a
 * `BettingMainRequest` through `createRequest`, and `extractRows` turns its `BettingMainInfo`
 * result into `LotteryTypeInfo` rows. `createViewHolder` and `bindViewHolder` then build each row,
 * and a tap on a row opens the matching betting screen through `onLotteryItemClick`.
 */
package com.bratavik.lottery.main.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.config.bd.BjdcPlayTypeConfig;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.core.views.RequestListFragment;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.widgets.adapter.ItemViewHolder;
import com.bratavik.lottery.main.R;
import com.bratavik.lottery.main.binding.MainFragmentCalculatorListItemBinding;
import com.bratavik.lottery.main.models.BettingMainInfo;
import com.bratavik.lottery.main.models.LotteryTypeInfo;
import com.bratavik.lottery.main.requests.BettingMainRequest;

import java.util.List;

public class BettingCalculatorFragment extends RequestListFragment {

    /**
     * Binds the generated row binding once, at construction, so each later `bindViewHolder` call
     * only sets new values on the same views.
     */
    public static class CalculatorViewHolder extends ItemViewHolder<View> {

        final MainFragmentCalculatorListItemBinding binding;

        CalculatorViewHolder(View itemView) {
            super(itemView);
            binding = MainFragmentCalculatorListItemBinding.bind(itemView);
        }
    }

    // Untyped base-class entry points forwarding to the typed versions below
    @Override
    protected List extractRows(Object data) {
        // The request from `createRequest` yields a `BettingMainInfo`, so this cast holds; data of
        // any other type would throw `ClassCastException`.
        return extractLotteryTypes((BettingMainInfo) data);
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, Object item, int position) {
        // The holder comes from `createViewHolder` and the item from `extractRows`, which is what
        // makes both casts hold.
        bindViewHolder((CalculatorViewHolder) holder, (LotteryTypeInfo) item, position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_calculator, container, false);
    }

    protected List<LotteryTypeInfo> extractLotteryTypes(BettingMainInfo data) {
        return data.getLotterylist().toList();
    }

    @Override
    protected LotteryRequest<BettingMainInfo> createRequest() {
        return BettingMainRequest.create();
    }

    @Override
    public CalculatorViewHolder createViewHolder(ViewGroup viewGroup) {
        return new CalculatorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_fragment_calculator_list_item, viewGroup, false));
    }

    public void bindViewHolder(CalculatorViewHolder holder, LotteryTypeInfo item, int position) {
        LotteryType type;

        // Three cases pick the logo and type: id 100111 maps to `Jczq` with its own drawable,
        // `Bjdc` with the `HWinLose` play type gets its own drawable, and every other id is looked
        // up through `LotteryType`. The play type is null-checked before it is compared.
        if (item.getLotteryType() == 100111) {
            holder.binding.logoImage.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.core_lottery_jzdg));
            type = LotteryType.Jczq;
        } else if (item.getLotteryType() == LotteryType.Bjdc.getId() && item.getPlayType() != null && item.getPlayType() == BjdcPlayTypeConfig.HWinLose.getId()) {
            holder.binding.logoImage.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.core_lottery_sfgg));
            type = LotteryType.Bjdc;
        } else {
            type = LotteryType.getLotteryType(item.getLotteryType());
            // An id `LotteryType` does not know gets no logo here, except the tradition group id.
            // For that id the type stays null, so a tap on the row does nothing.
            if (type != null || item.getLotteryType() == LotteryType.TRADITION_GROUP_ID) {
                holder.binding.logoImage.setImageDrawable(LotteryType.getLotteryLogo(item.getLotteryType()));
            }
        }
        // Copies `type` into a final local so the click lambda can capture it.
        final LotteryType finalType = type;
        holder.itemView.setOnClickListener(v -> onLotteryItemClick(finalType, item, v));
        holder.binding.setLotteryTypeInfo(item);
        // Applies the bound values now rather than on the next frame, so a reused row does not
        // briefly show the previous item.
        holder.binding.executePendingBindings();
    }

    private void onLotteryItemClick(LotteryType type, LotteryTypeInfo item, View view) {
        // A null type, from an unknown id or the tradition group id, makes the tap do nothing.
        if (type == null) {
            return;
        }

        Intent intent;

        // Id 100111 opens betting for `Jczq` with a null play type and category 1, not with the
        // item's own play type and category.
        if (item.getLotteryType() == 100111) {
            intent = IntentBuilder.of(LoginActivity.class).createBettingIntent(type.getId(), null, 1);
        } else {
            intent = IntentBuilder.of(LoginActivity.class).createBettingIntent(type.getId(), item.getPlayType(), item.getBettingCategory());
        }

        // When `createBettingIntent` returns null, a toast is shown and nothing is started.
        if (intent == null) {
            showToast(R.string.betting_error_lottery_betting_not_found);
            return;
        }

        startActivity(intent);
    }

    @Override
    protected CharSequence getEmptyText() {
        // Given to the base list fragment as its empty-state text.
        return "暂无投注计算器";
    }

}
