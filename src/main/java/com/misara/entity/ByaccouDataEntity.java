/*
 * Response wrapper that adds a ByaccouEntity data payload to RequestWrapEntity.
 */
package com.misara.entity;

public class ByaccouDataEntity extends RequestWrapEntity {
    private ByaccouEntity data;

    public ByaccouEntity getData() {
        return data;
    }

    public void setData(ByaccouEntity data) {
        this.data = data;
    }
}
