/*
 * Holds invite_score, invite_url and invite_sign. Only invite_score is private; the other two are
 * public and can be changed without their setters.
 */
package com.misara.entity;

public class UserScoreFirstEntity {
    /**
     * Reads 0 until setInvite_score is called, the only way to change it from outside.
     */
    private int invite_score;
    public String invite_url;
    public int invite_sign;

    public int getInvite_score() {
        return invite_score;
    }

    public void setInvite_score(int invite_score) {
        this.invite_score = invite_score;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public int getInvite_sign() {
        return invite_sign;
    }

    public void setInvite_sign(int invite_sign) {
        this.invite_sign = invite_sign;
    }
}
