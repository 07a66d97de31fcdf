/*
 * Holds the balance and score as strings, keeping the server's formatting; CommonUtils.formatMoney
 * can turn such text into two decimals.
 */
package com.misara.entity;

/**
 * Account balance and score.
 */
public class UserMoneyEntity {
    private String userAccount;
    private String userScore;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }
}
