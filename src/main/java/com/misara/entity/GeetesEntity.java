/*
 * Plain bean for the three fields of a captcha start reply, filled through its setters; it does
 * not extend RequestWrapEntity, so it carries no code or error_code of its own.
 */
package com.misara.entity;

/**
 * Geetest captcha start data (flat JSON, no envelope).
 */
public class GeetesEntity {
    private int success;
    private String gt;
    private String challenge;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }
}
