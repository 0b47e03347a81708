package com.bratavik.lottery.core.models;

/**
 * The signed-in user.
 */
public class UserInfo {

    private int userId;
    private String name;
    private String avatar;
    private Integer hasNewMessageCount;
    private Boolean expert;
    private Boolean vipExpert;
    private PayPasswordStatus payPasswordStatus;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getHasNewMessageCount() {
        return hasNewMessageCount;
    }

    /**
     * Null counts as not an expert.
     */
    public Boolean isExpert() {
        return expert;
    }

    public Boolean isVipExpert() {
        return vipExpert;
    }

    public PayPasswordStatus getPayPasswordStatus() {
        return payPasswordStatus;
    }

    /**
     * Whether paying needs the pay password.
     */
    public static class PayPasswordStatus {
        private boolean cashPayment;

        public boolean isCashPayment() {
            return cashPayment;
        }
    }
}
