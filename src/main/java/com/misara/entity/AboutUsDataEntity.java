/*
 * Response wrapper that adds an AboutUsEntity data payload to RequestWrapEntity.
 */
package com.misara.entity;

public class AboutUsDataEntity extends RequestWrapEntity {
    private AboutUsEntity data;

    public AboutUsEntity getData() {
        return data;
    }

    public void setData(AboutUsEntity data) {
        this.data = data;
    }
}
