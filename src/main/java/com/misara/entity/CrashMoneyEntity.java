/*
 * Mutable holder for one record: an int info_sign, the strings alipay, user_account, account_rule
 * and extra_money, and two lists, account_cash of CrashMoneyAccountEntity and account_log of
 * AccountlogEntity. Each getter returns its field as stored and each setter overwrites it with no
 * checks, so every field stays null, or 0 for info_sign, until it is set.
 */
package com.misara.entity;

import java.util.ArrayList;

public class CrashMoneyEntity {
    private int info_sign;
    private String alipay;
    private String user_account;
    private String account_rule;

    public int getInfo_sign() {
        return info_sign;
    }

    public void setInfo_sign(int info_sign) {
        this.info_sign = info_sign;
    }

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

    public String getAccount_rule() {
        return account_rule;
    }

    public void setAccount_rule(String account_rule) {
        this.account_rule = account_rule;
    }

    public ArrayList<CrashMoneyAccountEntity> getAccount_cash() {
        return account_cash;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through getAccount_cash; the same holds for setAccount_log.
     */
    public void setAccount_cash(ArrayList<CrashMoneyAccountEntity> account_cash) {
        this.account_cash = account_cash;
    }

    public ArrayList<AccountlogEntity> getAccount_log() {
        return account_log;
    }

    public void setAccount_log(ArrayList<AccountlogEntity> account_log) {
        this.account_log = account_log;
    }

    private ArrayList<CrashMoneyAccountEntity> account_cash;
    private ArrayList<AccountlogEntity> account_log;

    public String getExtra_money() {
        return extra_money;
    }

    public void setExtra_money(String extra_money) {
        this.extra_money = extra_money;
    }

    /**
     * extra_money is a String, so an amount stays text and must be parsed before any arithmetic.
     */
    private String extra_money;
}
