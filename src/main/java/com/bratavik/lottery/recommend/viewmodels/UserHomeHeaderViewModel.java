/*
 * Builds the header of a user home page from a UserHomeInfo: poster name, avatar, master level,
 * bio, fan count, follow-button label and badge tags. Each value is held in a private Property and
 * read through a getter, and all are computed once in the constructor. Missing poster data becomes
 * null rather than empty text. The poster click forwards to the caller's Action0 only when poster
 * data exists.
 */
package com.bratavik.lottery.recommend.viewmodels;

import android.text.TextUtils;
import android.view.View;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.ui.base.Page;
import com.bratavik.android.ui.binding.property.Property;
import com.bratavik.android.ui.base.BaseViewModel;
import com.bratavik.lottery.recommend.models.UserHomeInfo;
import com.bratavik.lottery.recommend.utils.TagsUtils;

import rx.functions.Action0;

public class UserHomeHeaderViewModel extends BaseViewModel {

    private final Property<String> posterName;
    private final Property<String> fansCountText;
    private final Property<String> posterAvatar;
    private final Property<String> concernText;
    private final Property<String> bioText;
    private final Property<String> masterLevel;

    private final Property<View.OnClickListener> onPosterClick;


    private final Property<View> tagContainer;

    public UserHomeHeaderViewModel(Page activity, UserHomeInfo userHomeInfo, Action0 onTagAction) {
        super(activity);

        // Without a poster, the name, avatar and level are null, unlike the list row, which uses
        // empty strings.
        posterName = Property.create(userHomeInfo.getPoster() == null ? null : userHomeInfo.getPoster().getName());
        // A null fan count shows as zero, e.g. null gives "粉丝：0" and 12 gives "粉丝：12".
        fansCountText = Property.create(String.format("粉丝：%d", userHomeInfo.getFansCount() == null ? 0 : userHomeInfo.getFansCount()));
        posterAvatar = Property.create(userHomeInfo.getPoster() == null ? null : userHomeInfo.getPoster().getAvatar());
        // A null isConcern counts as not following and gives "+ 关注"; only true gives "取消关注".
        concernText = Property.create((userHomeInfo.isConcern() != null && userHomeInfo.isConcern()) ? "取消关注" : "+ 关注");
        // A bio is shown only when non-empty, prefixed with "简介："; otherwise the value is null.
        bioText = Property.create((userHomeInfo.getPoster() != null && !TextUtils.isEmpty(userHomeInfo.getPoster().getBio())) ? String.format("简介：%s", userHomeInfo.getPoster().getBio()) : null);
        masterLevel = Property.create(userHomeInfo.getPoster() == null ? null : userHomeInfo.getPoster().getMasterLevel());

        // The badge list passed to TagsUtils is null when the poster is missing or has no badges.
        tagContainer = Property.create(TagsUtils.getTagContainer(activity.getActivity(), (userHomeInfo == null || userHomeInfo.getPoster() == null || ItemList.isEmpty(userHomeInfo.getPoster().getBadges())) ? null : userHomeInfo.getPoster().getBadges().toList()));

        onPosterClick = Property.create(view -> handlePosterClick(userHomeInfo, onTagAction, view));
    }

    private static void handlePosterClick(UserHomeInfo userHomeInfo, Action0 onTagAction, View view) {
        // Without poster data the click is ignored, so the callback never runs for an empty
        // header.
        if (userHomeInfo == null || userHomeInfo.getPoster() == null) {
            return;
        }
        onTagAction.call();
    }

    public Property<String> getPosterName() {
        return posterName;
    }

    public Property<String> getBioText() {
        return bioText;
    }

    public Property<String> getPosterAvatar() {
        return posterAvatar;
    }

    public Property<String> getFansCountText() {
        return fansCountText;
    }

    public Property<String> getMasterLevel() {
        return masterLevel;
    }
    public Property<View.OnClickListener> getPosterClick() {
        return onPosterClick;
    }

    public Property<View> getTagContainer() {
        return tagContainer;
    }

    public Property<String> getConcernText() {
        return concernText;
    }
}
