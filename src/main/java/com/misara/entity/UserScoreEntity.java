/*
 * Holds a score summary: credit remark text, info_sign, max_score, user_score, a share link, an
 * invite list and a product_apply list. Every field is public, so callers can bypass the
 * accessors; both routes reach the same fields.
 */
package com.misara.entity;

import java.util.ArrayList;

public class UserScoreEntity {
    public String credit_remark;
    public int info_sign;
    /**
     * max_score and user_score are separate ints, and nothing here keeps user_score within
     * max_score. Both read 0 until set.
     */
    public int max_score;
    public int user_score;
    public String share_link;
    /**
     * Both lists are null until set, so callers must check before iterating.
     */
    public ArrayList<UserScoreFirstEntity> invite;
    public ArrayList<ProductApplyEntity> product_apply;

    /**
     * Returns the stored list itself rather than a copy, or null if it was never set.
     */
    public ArrayList<ProductApplyEntity> getProduct_apply() {
        return product_apply;
    }

    public void setProduct_apply(ArrayList<ProductApplyEntity> product_apply) {
        this.product_apply = product_apply;
    }

    public ArrayList<UserScoreFirstEntity> getInvite() {
        return invite;
    }

    public void setInvite(ArrayList<UserScoreFirstEntity> invite) {
        this.invite = invite;
    }

    public int getInfo_sign() {
        return info_sign;
    }

    public void setInfo_sign(int info_sign) {
        this.info_sign = info_sign;
    }

    public int getMax_score() {
        return max_score;
    }

    public void setMax_score(int max_score) {
        this.max_score = max_score;
    }

    public int getUser_score() {
        return user_score;
    }

    public void setUser_score(int user_score) {
        this.user_score = user_score;
    }

    public String getCredit_remark() {
        return credit_remark;
    }

    public void setCredit_remark(String credit_remark) {
        this.credit_remark = credit_remark;
    }

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }
}
