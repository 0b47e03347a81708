/*
 * Builds the payment request for a recommendation and marks itself as a SignedInRequest. Chainable
 * setters fill in the recommendation id, payment type, target type and password. buildParams
 * always sends the id, sends the two nullable types only when set, and sends the password only in
 * the form returned by Secrecy's asymmetricEncrypt.
 */
package com.bratavik.lottery.recommend.requests;

import android.text.TextUtils;

import com.bratavik.android.ui.data.SignedInRequest;
import com.bratavik.lottery.core.Secrecy;
import com.bratavik.lottery.core.requests.LotteryRequest;
import com.bratavik.lottery.recommend.models.RecommendPayInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付
 */
public class RecommendPayRequest extends LotteryRequest<RecommendPayInfo> implements SignedInRequest {
    public static final int API_CODE = 60501;

    private String payPassword; //用户支付密码
    private int recommendId; //支付挑选id
    private Integer payType; //支付方式(1-钱包，2-盈币)
    /**
     * Has no field comment; like payType it is boxed, so null means buildParams omits the key.
     */
    private Integer targetType;

    private RecommendPayRequest() {
        super(API_CODE);
    }

    public static RecommendPayRequest create() {
        return new RecommendPayRequest();
    }

    public RecommendPayRequest setRecommendId(int recommendId) {
        this.recommendId = recommendId;
        return this;
    }

    public RecommendPayRequest setPayPassword(String payPassword) {
        this.payPassword = payPassword;
        return this;
    }

    public RecommendPayRequest setPayType(Integer payType) {
        this.payType = payType;
        return this;
    }

    public RecommendPayRequest setTargetType(Integer targetType) {
        this.targetType = targetType;
        return this;
    }

    @Override
    protected Object buildParams() {
        Map<String, Object> param = new HashMap<>();
        // A null or empty password adds no key at all, rather than passing an empty string to
        // asymmetricEncrypt.
        if (!TextUtils.isEmpty(payPassword)) {
            param.put("payPassword", Secrecy.getInstance().asymmetricEncrypt(payPassword));
        }
        // Sent even when setRecommendId was never called, in which case the value is 0.
        param.put("recommendId", recommendId);
        if (null != payType) {
            param.put("payType", payType);
        }
        if (null != targetType) {
            param.put("targetType", targetType);
        }
        return param;
    }

}
