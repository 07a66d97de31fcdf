/*
 * Holds two strings, alipay and user_account, each null until its setter runs. The setters store
 * values without any checks.
 */
package com.misara.entity;

public class UseraccountEntity {
    private String alipay;
    private String user_account;

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getUser_account() {
        return user_account;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }
}
