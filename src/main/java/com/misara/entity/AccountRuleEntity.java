/*
 * Holds one account_rule string, stored and returned as given.
 */
package com.misara.entity;

public class AccountRuleEntity {
    private String account_rule;

    public String getAccount_rule() {
        return account_rule;
    }

    public void setAccount_rule(String account_rule) {
        this.account_rule = account_rule;
    }
}
