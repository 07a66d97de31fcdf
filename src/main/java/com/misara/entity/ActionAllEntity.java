/*
 * Response wrapper that adds an ActionDataEntity data payload to RequestWrapEntity.
 */
package com.misara.entity;

public class ActionAllEntity extends RequestWrapEntity {
    private ActionDataEntity data;

    public ActionDataEntity getData() {
        return data;
    }

    public void setData(ActionDataEntity data) {
        this.data = data;
    }
}
