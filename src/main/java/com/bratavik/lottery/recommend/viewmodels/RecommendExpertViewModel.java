/*
 * Builds the bindable display state for one expert row from a RecommendExpertInfo. This state
 * covers the recommend count text and its visibility, the last-ten status parsed from HTML, the
 * poster's avatar and name, and a horizontal row of TextViews built from the item's win data.
 * Every value is computed once in the constructor and exposed as a Property through its getter.
 * The only interaction is the poster click listener, which starts a user intent carrying the row
 * position and the poster's user id.
 */
package com.bratavik.lottery.recommend.viewmodels;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.ui.base.Page;
import com.bratavik.android.ui.binding.property.Property;
import com.bratavik.android.ui.utils.DensityUtil;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.utils.RichTextUtil;
import com.bratavik.android.ui.base.BaseViewModel;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.models.RecommendExpertInfo;
import com.bratavik.lottery.recommend.models.WinData;

public class RecommendExpertViewModel extends BaseViewModel {


    // 数字一
    private final Property<String> recommendCounts;
    // 数字二
    private final Property<Spanned> lastTenStatus;
    // 数字一与数字二分隔线是否显示
    private final Property<Boolean> recommendCountsVisible;

    /**
     * Holds a LinearLayout built in the constructor with page.getContext(), so the view is created
     * with that page's context.
     */
    private final Property<View> winDataView;
    // 头像
    private final Property<String> avatar;
    // 昵称
    private final Property<String> posterName;
    // 发布者点击事件
    private final Property<View.OnClickListener> posterClickListener;

    /**
     * position is only captured by the poster click lambda, where it becomes the source value of
     * the user intent.
     */
    public RecommendExpertViewModel(Page page, int position,
                                    RecommendExpertInfo data){
        super(page);

        recommendCounts = Property.create(String.valueOf(data.getRecommendCounts()));

        lastTenStatus = Property.create(RichTextUtil.fromHtml(data.getLastTenStatusText()));

        // The divider shows only for a positive count, so a null count or a count of 0 gives
        // false.
        recommendCountsVisible = Property.create(data.getRecommendCounts() != null && data.getRecommendCounts() > 0);

        winDataView = Property.create(buildWinDataView(page.getContext(), data.getDataInfo()));

        avatar = Property.create(data.getPoster() == null ? null: data.getPoster().getAvatar());

        posterName = Property.create(data.getPoster() != null ? data.getPoster().getName() : null);

        // The lambda keeps data, page and position alive for as long as the listener stays bound.
        posterClickListener = Property.create(view -> openPoster(data, page, position, view));
    }


    private static void openPoster(RecommendExpertInfo data,  Page page, int from, View view) {
        // A row without poster data ignores clicks instead of starting an intent.
        if(data == null || data.getPoster() == null) return;
        page.startActivity(IntentBuilder.of(LoginActivity.class)
                .createUserIntent(from,  data.getPoster().getUserId()));
    }


    public Property<View> getWinDataView() {
        return winDataView;
    }


    public Property<View.OnClickListener> getPosterClickListener() {
        return posterClickListener;
    }


    public Property<String> getRecommendCounts() {
        return recommendCounts;
    }

    public Property<String> getAvatar() {
        return avatar;
    }

    public Property<String> getPosterName() {
        return posterName;
    }


    public Property<Boolean> getRecommendCountsVisible() {
        return recommendCountsVisible;
    }


    public Property<Spanned> getLastTenStatus() {
        return lastTenStatus;
    }


    /**
     * Returns a LinearLayout in every case. A null or empty list gives an empty horizontal
     * container; otherwise there is one fixed-width TextView per WinData, in list order.
     */
    private View buildWinDataView(Context context, ItemList<WinData> winDataList) {
        LinearLayout dataItem = new LinearLayout(context);
        dataItem.setOrientation(LinearLayout.HORIZONTAL);
        if (!ItemList.isEmpty(winDataList)) {
            for (WinData data: winDataList) {
                TextView dataView = createWinTextView(context);
                dataView.setText(buildWinDataText(context, data));
                dataItem.addView(dataView);
            }
        }
        return dataItem;
    }


    private CharSequence buildWinDataText(Context context, WinData data) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        if (data != null) {
            if (!TextUtils.isEmpty(data.getDataText())) {
                spanBuilder.append(data.getDataText());
                spanBuilder.append("\n");
            }
            // start marks the end of the data text plus its newline, and the colour span runs from
            // 0 to start. Only that upper part gets the remarkable colour, while the name keeps
            // the TextView's secondary colour. For example, a three-character data text gives
            // start 4.
            int start = spanBuilder.length();
            spanBuilder.append(TextUtils.isEmpty(data.getNameText()) ? "" : data.getNameText());
            spanBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.core_text_remarkable3)), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanBuilder;
    }


    /**
     * Each cell is 50dp wide with wrapped height, 6dp of extra line spacing, the secondary text
     * colour and the small core text size applied in pixels. Longer text wraps within that width.
     */
    private TextView createWinTextView(Context context) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 50), LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLineSpacing(DensityUtil.dip2px(context, 6), 1);
        textView.setTextColor(ContextCompat.getColor(context, R.color.core_text_secondary));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.core_text_small));
        textView.setLayoutParams(layoutParams);
        return textView;
    }
}
