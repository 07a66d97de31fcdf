/*
 * Bean for the user's review of one product: the result flag, the amount, the review text and
 * three rating strings, plus a list of outcome labels held in the nested ResultListBean.
 */
package com.misara.entity;

import java.util.List;

/**
 * The user's own review of a product (result != 0 means one exists) and the outcome labels.
 */
public class QueryCommentEntity {
    /**
     * Reads 0 when the reply omits it, which the class comment treats as no review.
     */
    private int result;
    private String loan_money;
    private String content;
    /**
     * The ratings are kept as strings, so callers parse them when they need numbers.
     */
    private String rate;
    private String speed;
    private String experience;
    /**
     * Null rather than empty when the reply carries no list.
     */
    private List<ResultListBean> result_list;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getLoan_money() {
        return loan_money;
    }

    public void setLoan_money(String loan_money) {
        this.loan_money = loan_money;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public List<ResultListBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<ResultListBean> result_list) {
        this.result_list = result_list;
    }

    /**
     * Static, so it can be created without a QueryCommentEntity instance; it holds one label name.
     */
    public static class ResultListBean {
        private String result_name;

        public String getResult_name() {
            return result_name;
        }

        public void setResult_name(String result_name) {
            this.result_name = result_name;
        }
    }
}
