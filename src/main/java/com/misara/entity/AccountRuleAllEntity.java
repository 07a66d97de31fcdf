/*
 * Response wrapper that adds an AccountRuleEntity data payload to RequestWrapEntity.
 */
package com.misara.entity;

public class AccountRuleAllEntity extends RequestWrapEntity {
    private AccountRuleEntity data;

    public AccountRuleEntity getData() {
        return data;
    }

    public void setData(AccountRuleEntity data) {
        this.data = data;
    }
}
