/*
 * Extends RequestWrapEntity with an SDZJhotDataEntity payload in data, which stays null until
 * setData is called.
 */
package com.misara.entity;

public class SDZJhotDataAllEntity extends RequestWrapEntity {
    private SDZJhotDataEntity data;

    public SDZJhotDataEntity getData() {
        return data;
    }

    public void setData(SDZJhotDataEntity data) {
        this.data = data;
    }
}
