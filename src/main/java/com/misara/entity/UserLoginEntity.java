/*
 * Login reply bean: access token, user id, name, indent and sex; IndentLoginEntity and
 * JudeSFEntity extend it, so each of these login replies yields the same fields.
 */
package com.misara.entity;

/**
 * Login result.
 */
public class UserLoginEntity {
    private String accessToken;
    /**
     * An int here, while CommonUtils.getSavedUserId returns the stored id as a string.
     */
    private int sd_user_id;
    private String username;
    private int indent;
    /**
     * Kept as a string, not as a number or enum.
     */
    private String sex;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getSd_user_id() {
        return sd_user_id;
    }

    public void setSd_user_id(int sd_user_id) {
        this.sd_user_id = sd_user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getIndent() {
        return indent;
    }

    public void setIndent(int indent) {
        this.indent = indent;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
