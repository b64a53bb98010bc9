package com.sj4399.mcpetool.data.source.entities;

/**
 * @desc:签到状态, built locally from the sign-in dates and the rules: the last sign-in date, the
 * days signed in a row, whether today is signed, and the rewards. errorMessage is set instead when
 * the login has expired.
 */
public class ShopEntity {
    private String errorMessage;
    private String signDate;
    private int signDays;
    private boolean signed;
    private AttendanceRuleEntity rewardInfo;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setLastSigninDate(String signDate) {
        this.signDate = signDate;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setContinuousDays(int signDays) {
        this.signDays = signDays;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSignedToday(boolean signed) {
        this.signed = signed;
    }

    public AttendanceRuleEntity getRewardInfo() {
        return rewardInfo;
    }

    public void setAttendanceRule(AttendanceRuleEntity rewardInfo) {
        this.rewardInfo = rewardInfo;
    }
}
