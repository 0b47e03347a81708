/*
 * Builds the main paged recommendation-list query, passing business version 3 to the paging base
 * with the API code. Scalar options come from individual setters, while setFilter copies only the
 * non-empty lists of a RecommendFilter onto the matching list fields. doBuildParams always writes
 * type and writes the other scalars only when set. It converts each non-empty ArrayList into an
 * array before adding it, so the map holds arrays rather than lists.
 */
package com.bratavik.lottery.recommend.requests;

import com.bratavik.android.core.utils.ListUtil;
import com.bratavik.lottery.core.requests.BasePagingLotteryRequest;
import com.bratavik.lottery.recommend.models.RecommendFilter;
import com.bratavik.lottery.recommend.models.RecommendRecords;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RecommendRequest extends BasePagingLotteryRequest<RecommendRecords, RecommendRequest> {
    public static final int API_CODE = 60101;

    private static final int BUSINESS_VERSION = 3;

    /**
     * Boxed, unlike in the other requests here, so create(null) builds a query with no sport
     * filter and the key is omitted.
     */
    private Integer sportsType; //运动类型(1-足球、2-篮球)
    /**
     * Primitive, so it is always sent, as 0 when setType was never called.
     */
    private int type; //筛选类型(1-全部、2-免费、3-推荐、4-中奖、5-我看过)
    private Integer userId; //用户id
    private Integer sortType; //排序类型
    private Integer tuiJianIds[]; //筛选推荐id

    private ArrayList<String> matchNames;
    private ArrayList<Integer> filterPayType;// 费用类型(1-免费，2-收费，3-已订阅)
    private ArrayList<Integer> contentType;// 推荐类型(1-专家推荐, 2 - 热门推荐, 3-首推, 4-核心推荐)
    private ArrayList<Integer> tagType;// 专家标签(1-足球精英榜、2-足球大咖、3-讲座名家、4-成长精英、5-足球商家,6-篮球精英榜、7-篮球大咖)
    private ArrayList<Integer> levels;// 专家等级(1~7)
    private ArrayList<Integer> achievement;// 专家成就(1 ~ 5)
    private Integer matchId; //赛事id

    private RecommendRequest(Integer sportsType) {
        super(API_CODE, BUSINESS_VERSION);
        this.sportsType = sportsType;
    }

    public static RecommendRequest create(Integer sportsType) {
        return new RecommendRequest(sportsType);
    }

    /**
     * A null filter leaves the request untouched. Each list is copied only when non-empty, so an
     * empty list in the filter does not clear a value set earlier through the matching setter:
     * setLevels with [3] followed by setFilter with empty levels keeps [3]. The lists are stored
     * by reference.
     */
    public RecommendRequest setFilter(RecommendFilter filter) {
        if (null == filter) {
            return this;
        }

        // The filter's getter names differ from the request's fields: payType feeds filterPayType,
        // expertTag feeds tagType, expertLevel feeds levels and expertRecord feeds achievement.
        if (!ListUtil.isEmpty(filter.getPayType())) {
            setFilterPayType(filter.getPayType());
        }
        if (!ListUtil.isEmpty(filter.getContentType())) {
            setContentType(filter.getContentType());
        }
        if (!ListUtil.isEmpty(filter.getMatchNames())) {
            setMatchNames(filter.getMatchNames());
        }
        if (!ListUtil.isEmpty(filter.getExpertTag())) {
            setTagType(filter.getExpertTag());
        }
        if (!ListUtil.isEmpty(filter.getExpertLevel())) {
            setLevels(filter.getExpertLevel());
        }
        if (!ListUtil.isEmpty(filter.getExpertRecord())) {
            setAchievement(filter.getExpertRecord());
        }

        return this;
    }

    public RecommendRequest setUserId(Integer userId) {
        this.userId = userId;
        return self();
    }

    public RecommendRequest setType(int type) {
        this.type = type;
        return self();
    }

    public RecommendRequest setTagType(ArrayList<Integer> tagType) {
        this.tagType = tagType;
        return self();
    }

    public RecommendRequest setSortType(Integer sortType) {
        this.sortType = sortType;
        return self();
    }

    public RecommendRequest setMatchId(Integer matchId) {
        this.matchId = matchId;
        return self();
    }

    public RecommendRequest setFilterPayType(ArrayList<Integer> payType) {
        this.filterPayType = payType;
        return self();
    }

    public RecommendRequest setMatchNames(ArrayList<String> matchNames) {
        this.matchNames = matchNames;
        return self();
    }

    public RecommendRequest setLevels(ArrayList<Integer> levels) {
        this.levels = levels;
        return self();
    }

    public RecommendRequest setAchievement(ArrayList<Integer> achievement) {
        this.achievement = achievement;
        return self();
    }

    public RecommendRequest setTuiJianIds(Integer[] tuiJianIds) {
        this.tuiJianIds = tuiJianIds;
        return self();
    }

    public RecommendRequest setContentType(ArrayList<Integer> contentType) {
        this.contentType = contentType;
        return self();
    }

    @Override
    protected Object doBuildParams() {
        Map<String, Object> param = new HashMap<>();
        if (null != sportsType) {
            param.put("sportsType", sportsType);
        }
        param.put("type", type);
        if (null != userId) {
            param.put("userId", userId);
        }
        if (null != matchId) {
            param.put("matchId", matchId);
        }
        if (null != sortType) {
            param.put("sortType", sortType);
        }
        // Unlike the list fields, this array is sent whenever it is non-null, even when its length
        // is 0.
        if (null != tuiJianIds) {
            param.put("tuiJianIds", tuiJianIds);
        }

        // Each list block follows the same pattern: size an array to the list, fill it with
        // toArray, and put the array under the key. For example, filterPayType [1, 3] becomes
        // Integer[]{1, 3} under "filterPayType", and null or empty lists add no key.
        if (!ListUtil.isEmpty(filterPayType)) {
            Integer[] payTypeArr = new Integer[filterPayType.size()];
            payTypeArr = filterPayType.toArray(payTypeArr);
            param.put("filterPayType", payTypeArr);
        }

        if (!ListUtil.isEmpty(matchNames)) {
            String[] matchNamesArr = new String[matchNames.size()];
            matchNamesArr = matchNames.toArray(matchNamesArr);
            param.put("matchNames", matchNamesArr);
        }

        if (!ListUtil.isEmpty(levels)) {
            Integer[] levelArr = new Integer[levels.size()];
            levelArr = levels.toArray(levelArr);
            param.put("levels", levelArr);
        }

        if (!ListUtil.isEmpty(contentType)) {
            Integer[] arr = new Integer[contentType.size()];
            arr = contentType.toArray(arr);
            param.put("contentType", arr);
        }

        if (!ListUtil.isEmpty(achievement)) {
            Integer[] arr = new Integer[achievement.size()];
            arr = achievement.toArray(arr);
            param.put("achievement", arr);
        }

        if (!ListUtil.isEmpty(tagType)) {
            Integer[] tagTypeArr = new Integer[tagType.size()];
            tagTypeArr = tagType.toArray(tagTypeArr);
            param.put("tagType", tagTypeArr);
        }
        return param;
    }

}
