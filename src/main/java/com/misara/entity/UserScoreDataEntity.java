/*
 * Extends RequestWrapEntity with a UserScoreEntity payload. data is public, so it can be set
 * directly or through setData.
 */
package com.misara.entity;

public class UserScoreDataEntity extends RequestWrapEntity {
    public UserScoreEntity data;

    public UserScoreEntity getData() {
        return data;
    }

    public void setData(UserScoreEntity data) {
        this.data = data;
    }
}
