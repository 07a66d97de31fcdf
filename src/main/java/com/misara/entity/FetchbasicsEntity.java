/*
 * Holds the user's basic profile as ten String fields covering identity, payout accounts and
 * progress, with nothing beyond getters and setters. Because every field is a String, an unset
 * field reads as null rather than 0. A numeric-looking value such as progress must be parsed
 * before any arithmetic.
 */
package com.misara.entity;

/**
 * The user's basic information.
 */
public class FetchbasicsEntity {
    private String progress;
    private String real_name;
    private String identity_card;
    private String sex;
    private String account;
    private String name;
    /**
     * A String like FetchbanksEntity's id, so matching it against the bank list uses equals.
     */
    private String bank_id;
    /**
     * This is a separate field from the alipay in UseraccountAllEntity, which the withdrawal
     * screen reads.
     */
    private String alipay;
    private String xuexin_website;
    private String credit;

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIdentity_card() {
        return identity_card;
    }

    public void setIdentity_card(String identity_card) {
        this.identity_card = identity_card;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getXuexin_website() {
        return xuexin_website;
    }

    public void setXuexin_website(String xuexin_website) {
        this.xuexin_website = xuexin_website;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }
}
