/*
 * Extends RequestWrapEntity with a RaidersDataEntity payload in data, which stays null until
 * setData is called.
 */
package com.misara.entity;

public class RaidersAllDataEntity extends RequestWrapEntity {
    private RaidersDataEntity data;

    public RaidersDataEntity getData() {
        return data;
    }

    public void setData(RaidersDataEntity data) {
        this.data = data;
    }
}
