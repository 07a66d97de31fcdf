package com.misara.entity;

public class UseraccountAllEntity extends RequestWrapEntity {
    /**
     * data has package access, so any class in com.misara.entity can set it without calling setData.
     */
    UseraccountEntity data;

    public UseraccountEntity getData() {
        return data;
    }

    public void setData(UseraccountEntity data) {
        this.data = data;
    }
}
