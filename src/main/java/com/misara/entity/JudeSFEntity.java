/*
 * Extends the login bean, so a reply parsed into it fills the token, user id, name and other login
 * fields as well as these two.
 */
package com.misara.entity;

/**
 * SMS-login result: the login fields plus activated and mobile.
 */
public class JudeSFEntity extends UserLoginEntity {
    private int activated;
    private String mobile;

    public int getActivated() {
        return activated;
    }

    public void setActivated(int activated) {
        this.activated = activated;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
