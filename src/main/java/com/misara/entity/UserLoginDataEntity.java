/*
 * Extends RequestWrapEntity with a UserLoginEntity payload, which stays null until setData is
 * called.
 */
package com.misara.entity;

public class UserLoginDataEntity extends RequestWrapEntity {
    private UserLoginEntity data;

    public UserLoginEntity getData() {
        return data;
    }

    public void setData(UserLoginEntity data) {
        this.data = data;
    }


}
