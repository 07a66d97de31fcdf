/*
 * Extends RequestWrapEntity with a UserMoneyEntity payload. data is public, so it can be set
 * directly or through setData.
 */
package com.misara.entity;

public class UserMoneyAllEntity extends RequestWrapEntity {
    public UserMoneyEntity data;

    public UserMoneyEntity getData() {
        return data;
    }

    public void setData(UserMoneyEntity data) {
        this.data = data;
    }
}
