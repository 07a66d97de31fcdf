/*
 * Extends RequestWrapEntity with a ThumbsUpEntity payload, which stays null until setData is
 * called.
 */
package com.misara.entity;

public class ThumbsUpDataEntity extends RequestWrapEntity {
    private ThumbsUpEntity data;

    public ThumbsUpEntity getData() {
        return data;
    }

    public void setData(ThumbsUpEntity data) {
        this.data = data;
    }
}
