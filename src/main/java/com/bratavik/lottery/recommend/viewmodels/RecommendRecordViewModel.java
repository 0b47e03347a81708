/*
 * Builds the bindable display state for one recommendation record row from a RecommendRecordsItem.
 * This includes the title and match details, the won icon, a core or pinned mark, poster and
 * profit info, the price label and background, and tag views for badges and standings. Missing
 * nested objects fall back to empty strings, null or Property.empty(). Poster clicks open a user
 * intent. Detail clicks open the detail page, go to login, or call detailAction for unpaid items.
 * Record clicks call recordAction only for logged-in users on rows whose allowTop is true.
 */
package com.bratavik.lottery.recommend.viewmodels;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.View;

import com.bratavik.android.core.IntentBuilder;
import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.ui.base.Page;
import com.bratavik.android.ui.binding.property.Property;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.navigation.LoginActivity;
import com.bratavik.lottery.core.utils.RichTextUtil;
import com.bratavik.android.ui.base.BaseViewModel;
import com.bratavik.lottery.recommend.R;
import com.bratavik.lottery.recommend.models.RecommendRecordsItem;
import com.bratavik.lottery.recommend.utils.TagsUtils;

import java.math.BigDecimal;
import java.util.Locale;

import rx.functions.Action2;

public class RecommendRecordViewModel extends BaseViewModel {

    public final Property<String> titleText;
    public final Property<Boolean> posterVisible;
    public final Property<Boolean> allowTop;
    public final Property<Boolean> wonVisible;
    public final Property<Drawable> wonIcon;
    public final Property<Drawable> markIcon;
    public final Property<String> avatar;
    public final Property<String> posterName;
    public final Property<String> profitName;
    public final Property<String> profitData;
    public final Property<String> matchDate;
    public final Property<String> matchName;
    public final Property<String> matchNum;
    public final Property<Spanned> versusText;
    public final Property<Boolean> viewTextVisible;
    public final Property<Spanned> viewText;
    public final Property<String> publishDate;
    public final SpannedString recommendText;
    public final Property<SpannedString> priceText;
    public final Property<Drawable> priceBackground;
    public final Property<View> badgeTags;
    public final Property<View> standingTags;
    public final Property<View.OnClickListener> posterClickListener;
    public final Property<View.OnClickListener> detailClickListener;
    public final Property<View.OnClickListener> recordClickListener;

    public RecommendRecordViewModel(Page page, Integer from, RecommendRecordsItem item, Integer position, Action2<RecommendRecordsItem, Integer> detailAction, Action2<Integer, Integer> recordAction){
        super(page);

        titleText = Property.create(item.getRecommendInfo() != null ? item.getRecommendInfo().getTitleText() : "");

        posterVisible = Property.create(item.getPoster() != null);
        allowTop = Property.create(item.getAllowTop() != null && item.getAllowTop());
        // Shown whenever the won flag is known. wonIcon then picks the won drawable only for true;
        // a null flag also resolves to the not-won drawable, but it stays hidden.
        wonVisible = Property.create(item.getIsWon() != null);
        wonIcon = Property.create(item.getIsWon() != null && item.getIsWon() ? ContextCompat.getDrawable(page.getContext(), R.mipmap.recommend_ic_won) :
                ContextCompat.getDrawable(page.getContext(), R.mipmap.recommend_ic_not_won));

        // The core mark takes priority over the pinned mark, so an item that is both shows core.
        // An item that is neither leaves the property empty.
        if(item.isCore()){
            markIcon = Property.create(ContextCompat.getDrawable(page.getContext(), R.mipmap.recommend_list_item_core));
        }else if(item.isTop() != null && item.isTop()){
            markIcon = Property.create(ContextCompat.getDrawable(page.getContext(), R.mipmap.recommend_list_item_set_top));
        }else
        {
            markIcon = Property.empty();
        }

        avatar = Property.create(item.getPoster() == null ? "" : item.getPoster().getAvatar());
        posterName = Property.create(item.getPoster() == null ? "" : item.getPoster().getName());
        profitName = Property.create(item.getProfitInfo() == null ? "" : item.getProfitInfo().getName());
        // The float profit value is turned into a whole-number string by formatRounded.
        profitData = Property.create(item.getProfitInfo() == null ? "" : formatRounded(item.getProfitInfo().getData()));
        matchDate = Property.create(item.getRecommendInfo() != null ? item.getRecommendInfo().getMatchDateText() : "");
        matchName = Property.create(item.getRecommendInfo() != null ? item.getRecommendInfo().getMatchName() : "");
        matchNum = Property.create(item.getRecommendInfo() != null ? item.getRecommendInfo().getMatchNum() : "");
        versusText = Property.create(item.getRecommendInfo() != null ? RichTextUtil.fromHtml(item.getRecommendInfo().getVersusText()) : null);
        viewTextVisible = Property.create(!TextUtils.isEmpty(item.getViewText()));
        viewText = Property.create(RichTextUtil.fromHtml(item.getViewText()));
        publishDate = Property.create(item.getPublishDateText());
        // A plain final field, not a Property, so it is fixed after construction; it is null when
        // the item has no recommend text.
        recommendText = item.getRecommendText() == null ? null: new SpannedString(RichTextUtil.fromHtml(item.getRecommendText()));

        // Only an explicit TRUE counts as limited-free; null or false falls through to the
        // pay-money branch.
        if(Boolean.TRUE.equals(item.getIsFreeLimit())){
            priceText = Property.create(new SpannedString("限免"));
            priceBackground = Property.create(ContextCompat.getDrawable(page.getContext(), R.drawable.recommend_app_remark_button));
        }else{
            // A null, zero or negative amount shows 免费 on the gray button. A positive amount such
            // as 8 shows "8元" on the remark button background.
            String remark = (item.getPayMoney() == null || item.getPayMoney() <= 0) ? "免费" : String.format(Locale.getDefault(), "%d元", item.getPayMoney());
            priceText = Property.create(new SpannedString(remark));
            priceBackground = Property.create(item.getPayMoney() != null && item.getPayMoney() > 0 ? ContextCompat.getDrawable(page.getContext(), R.drawable.recommend_app_remark_button) : ContextCompat.getDrawable(page.getContext(), R.drawable.recommend_app_gray_button));
        }

        // Badges come from the poster and are passed as null when there is no poster or the badge
        // list is empty. Standings likewise pass null when empty. The last argument is false for
        // badges and true for standings.
        badgeTags = Property.create(TagsUtils.getTagViewContainer(page.getContext(), (item.getPoster() != null && !ItemList.isEmpty(item.getPoster().getBadges())) ? item.getPoster().getBadges().toList() : null, false));
        standingTags = Property.create(TagsUtils.getTagViewContainer(page.getContext(), ItemList.isEmpty(item.getStandings()) ? null : item.getStandings().toList(), true));

        posterClickListener = Property.create(view -> openPoster(item,  page, from, view));

        detailClickListener = Property.create(view -> onDetailClick(item, page, detailAction, position, view));
        recordClickListener = Property.create(view -> onRecordClick(page, item,
                recordAction, position, view));
    }


    /**
     * from is the caller-supplied source value, distinct from the row position used by the other
     * two listeners.
     */
    private static void openPoster(RecommendRecordsItem item, Page page, Integer from, View view) {
        if(item.getPoster() == null) return;
        page.startActivity(IntentBuilder.of(LoginActivity.class)
                .createUserIntent(from, item.getPoster().getUserId()));
    }

    private static void onDetailClick(RecommendRecordsItem item, Page page, Action2<RecommendRecordsItem, Integer> detailAction, Integer position, View view) {
        // A non-empty detail URL opens the detail page immediately, before any login or payment
        // check.
        if(item.getRecommendInfo() != null && !TextUtils.isEmpty(item.getRecommendInfo().getDetailUrl())){
            page.startActivity(IntentBuilder.of(LoginActivity.class)
                    .createDetailIntent(item.getRecommendInfo().getId(), item.getRecommendInfo().getDetailUrl()));
            return;
        }

        // Without a detail URL, a logged-out user is sent to the login intent instead.
        if(!UserSession.getInstance().isLoggedIn()){
            page.startActivity(IntentBuilder.of(LoginActivity.class)
                    .createLoginIntent());
            return;
        }

        // Without recommend info there is no id to act on, so the click ends here.
        if (item.getRecommendInfo() == null) return;

        // 已购买
        if((item.getIsPaid() != null && item.getIsPaid())) {
            // A paid item opens the detail intent with its recommend id. An unpaid item, or one
            // whose paid flag is null, is handed to detailAction together with the row position.
            page.startActivity(IntentBuilder.of(LoginActivity.class)
                    .createDetailIntent(item.getRecommendInfo().getId(), item.getRecommendInfo().getDetailUrl()));
        }else{
            detailAction.call(item, position);
        }
    }

    /**
     * An instance method because it reads this row's allowTop property.
     */
    private void onRecordClick(Page page, RecommendRecordsItem item, Action2<Integer, Integer> recordAction, Integer position, View view) {
        if(!UserSession.getInstance().isLoggedIn()){
            page.startActivity(IntentBuilder.of(LoginActivity.class)
                    .createLoginIntent());
            return;
        }

        if (item.getRecommendInfo() == null) return;

        // allowTop is true only when getAllowTop was explicitly true at construction; for every
        // other row, record clicks are silently ignored. When it is true, recordAction receives
        // the recommend id and the row position.
        if(allowTop.get()){
            recordAction.call(item.getRecommendInfo().getId(), position);
        }

    }

    /**
     * new BigDecimal(float) takes the float's exact binary value, then rounds half-up to zero
     * decimals. For example, 12.5f gives "13", 2.4f gives "2" and -2.5f gives "-3".
     */
    private String formatRounded(float data) {
        return new BigDecimal(data).setScale(0, BigDecimal.ROUND_HALF_UP).toString();
    }
}
