/*
 * Holds the signed-in user's profile as plain fields with getters, no setters and no logic.
 */
package com.bratavik.lottery.core.models;

/**
 * The signed-in user.
 */
public class UserInfo {

    /**
     * Primitive, so it reads 0 when never set.
     */
    private int userId;
    private String name;
    private String avatar;
    private String account;
    private String phone;
    private String level;
    private String email;
    private String realName;
    /**
     * Boxed fields like this one can be null; check before unboxing to avoid a
     * NullPointerException.
     */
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

    /** The account (login) name. */
    public String getAccount() {
        return account;
    }

    public String getPhone() {
        return phone;
    }

    /** The member level's name. */
    public String getLevel() {
        return level;
    }

    public String getEmail() {
        return email;
    }

    public String getRealName() {
        return realName;
    }

    public Integer getHasNewMessageCount() {
        return hasNewMessageCount;
    }

    /**
     * Null counts as not an expert.
     */
    public Boolean isExpert() {
        // Not unboxed here, so test with Boolean.TRUE.equals(isExpert()) rather than a plain if,
        // which throws on null.
        return expert;
    }

    public Boolean isVipExpert() {
        return vipExpert;
    }

    /**
     * May be null; check before reading isCashPayment.
     */
    public PayPasswordStatus getPayPasswordStatus() {
        return payPasswordStatus;
    }

    /**
     * Whether paying needs the pay password.
     */
    public static class PayPasswordStatus {
        /**
         * Primitive, so it is false unless set.
         */
        private boolean cashPayment;

        public boolean isCashPayment() {
            return cashPayment;
        }
    }
}
