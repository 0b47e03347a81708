/*
 * Collects the fields of a new recommendation through chainable setters and turns them into a
 * parameter map in buildParams. Nine values are always sent: sport, match, code, play type, the
 * fee, free-limit and top flags, and the generalize and core flags. The nullable and text fields
 * go in only when set. tjType chooses between the voice fields and the written analysis, and the
 * payment password passes through Secrecy's asymmetricEncrypt before it enters the map.
 */
package com.bratavik.lottery.recommend.requests;

import android.text.TextUtils;

import com.bratavik.lottery.core.Secrecy;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.recommend.models.RecommendPublishInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布推荐
 */
public class RecommendMatchPublishRequest extends LotteryRequest<RecommendPublishInfo> {
    public static final int API_CODE = 60104;

    private int sportsType; //运动类型(1-足球、2-篮球)
    private int matchId; //赛事id
    private int code; //彩种玩法
    private int playType; //是否init(让) 0-初始 1-让分
    private boolean isFee; //是否为付费内容
    private boolean isFreeLimit; //是否限免
    private boolean isTop; //是否置顶
    private boolean isGeneralize; //是否推广
    private boolean isCore; //是否核心推荐
    private String titleText; //推荐标题
    private String analysisContent; //详细内容(文字描述)
    /**
     * Held as plain text until buildParams runs; only the encrypted result is put into the map.
     */
    private String payPassword; //用户支付密码(提交时加密)
    /**
     * Boxed so that an unset value (null) differs from 0. The same holds for fee, tjType and
     * voiceSecond, and buildParams omits each of them while it is null.
     */
    private Integer feeMode; //付费类型(1-场，2-彩种)
    private Integer fee; //盈币数量
    private Integer tjType; //推荐方式：0-图文，1-语音
    private Integer voiceSecond; //语音时长，秒
    private String voiceUrl; //语音地址

    private RecommendMatchPublishRequest(int sportsType) {
        super(API_CODE);
        this.sportsType = sportsType;
    }

    public static RecommendMatchPublishRequest create(int sportsType) {
        return new RecommendMatchPublishRequest(sportsType);
    }

    public RecommendMatchPublishRequest setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public RecommendMatchPublishRequest setGeneralize(boolean generalize) {
        isGeneralize = generalize;
        return this;
    }

    public RecommendMatchPublishRequest setMatchId(int matchId) {
        this.matchId = matchId;
        return this;
    }

    public RecommendMatchPublishRequest setCode(int code) {
        this.code = code;
        return this;
    }

    public RecommendMatchPublishRequest setPlayType(int playType) {
        this.playType = playType;
        return this;
    }

    public RecommendMatchPublishRequest setCore(boolean core) {
        isCore = core;
        return this;
    }

    public RecommendMatchPublishRequest setFeeMode(Integer feeMode) {
        this.feeMode = feeMode;
        return this;
    }

    public RecommendMatchPublishRequest setAnalysisContent(String analysisContent) {
        this.analysisContent = analysisContent;
        return this;
    }

    public RecommendMatchPublishRequest setIsFee(boolean apply) {
        isFee = apply;
        return this;
    }

    public RecommendMatchPublishRequest setFreeLimit(boolean apply) {
        isFreeLimit = apply;
        return this;
    }

    public RecommendMatchPublishRequest setTop(boolean apply) {
        isTop = apply;
        return this;
    }

    public RecommendMatchPublishRequest setPayPassword(String payPassword) {
        this.payPassword = payPassword;
        return this;
    }

    public RecommendMatchPublishRequest setVoiceSecond(Integer voiceSecond) {
        this.voiceSecond = voiceSecond;
        return this;
    }

    public RecommendMatchPublishRequest setTjType(Integer tjType) {
        this.tjType = tjType;
        return this;
    }

    public RecommendMatchPublishRequest setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
        return this;
    }

    public RecommendMatchPublishRequest setFee(Integer fee) {
        this.fee = fee;
        return this;
    }

    @Override
    protected Object buildParams() {
        Map<String, Object> param = new HashMap<>();
        param.put("sportsType", sportsType);
        param.put("matchId", matchId);
        param.put("code", code);
        param.put("playType", playType);
        param.put("isFee", isFee);
        param.put("isFreeLimit", isFreeLimit);
        param.put("isTop", isTop);

        // TextUtils.isEmpty treats both null and "" as empty, so a blank title is left out rather
        // than sent as an empty string.
        if (!TextUtils.isEmpty(titleText)) {
            param.put("titleText", titleText);
        }
        if (null != feeMode) {
            param.put("feeMode", feeMode);
        }
        if (null != tjType) {
            param.put("tjType", tjType);
        }
        // Only tjType 1 selects the voice branch; null, 0 or any other value falls to the text
        // branch. So analysisContent is dropped when tjType is 1, and voiceSecond and voiceUrl are
        // dropped otherwise; tjType 0 with a voiceUrl, for example, sends no voiceUrl.
        if (null != tjType && tjType == 1) {
            // 语音推荐
            if(null != voiceSecond) {
                param.put("voiceSecond", voiceSecond);
            }
            if(!TextUtils.isEmpty(voiceUrl)) {
                param.put("voiceUrl", voiceUrl);
            }
        } else {
            // 文本推荐
            if (!TextUtils.isEmpty(analysisContent)) {
                param.put("analysisContent", analysisContent);
            }
        }
        if (null != fee) {
            param.put("fee", fee);
        }
        // A null or empty password adds no key; otherwise the value returned by asymmetricEncrypt
        // is stored in place of the plain text.
        if (!TextUtils.isEmpty(payPassword)) {
            param.put("payPassword", Secrecy.getInstance().asymmetricEncrypt(payPassword));
        }

        // Added unconditionally, so false is sent explicitly when setGeneralize or setCore was
        // never called.
        param.put("isGeneralize", isGeneralize);
        param.put("isCore", isCore);
        return param;
    }

}
