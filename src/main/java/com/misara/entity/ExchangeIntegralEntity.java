/*
 * Plain holder for four int values, max_score, cash_credits, user_score and cash_money, each with
 * a getter and setter that read or overwrite it without checks.
 */
package com.misara.entity;

public class ExchangeIntegralEntity {

    public int getMax_score() {
        return max_score;
    }

    public void setMax_score(int max_score) {
        this.max_score = max_score;
    }

    private int max_score;

    /**
     * All four int fields default to 0, so an unset value cannot be told apart from a stored zero.
     */
    private int cash_credits;

    public int getCash_credits() {
        return cash_credits;
    }

    public void setCash_credits(int cash_credits) {
        this.cash_credits = cash_credits;
    }

    public int getUser_score() {
        return user_score;
    }

    public void setUser_score(int user_score) {
        this.user_score = user_score;
    }

    public int getCash_money() {
        return cash_money;
    }

    public void setCash_money(int cash_money) {
        this.cash_money = cash_money;
    }

    private int user_score;

    private int cash_money;
}
