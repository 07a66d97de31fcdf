/*
 * One invited friend, with mobile, status and invite_money as Strings kept as received. status is
 * a String, so checks on it must compare with equals rather than ==.
 */
package com.misara.entity;

/**
 * One invited friend.
 */
public class FetchInviteLogEntity {
    private String mobile;
    private String status;
    private String invite_money;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInvite_money() {
        return invite_money;
    }

    public void setInvite_money(String invite_money) {
        this.invite_money = invite_money;
    }
}
