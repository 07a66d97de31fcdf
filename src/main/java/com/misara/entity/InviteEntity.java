/*
 * Holds four Strings, username, share_link, sms_content and extra_money, each read and overwritten
 * through plain accessors with no checks and null until set.
 */
package com.misara.entity;

public class InviteEntity {

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public String getSms_content() {
        return sms_content;
    }

    public void setSms_content(String sms_content) {
        this.sms_content = sms_content;
    }

    public String getExtra_money() {
        return extra_money;
    }

    public void setExtra_money(String extra_money) {
        this.extra_money = extra_money;
    }

    private String username;

    private String share_link;

    private String sms_content;

    /**
     * extra_money is a String, as in CrashMoneyEntity, so an amount stays text and needs parsing
     * before arithmetic.
     */
    private String extra_money;
}
