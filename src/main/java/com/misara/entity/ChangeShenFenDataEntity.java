/*
 * Response wrapper that adds a ChangeShenFenEntity data payload to RequestWrapEntity.
 */
package com.misara.entity;

public class ChangeShenFenDataEntity extends RequestWrapEntity {
    private ChangeShenFenEntity data;

    public ChangeShenFenEntity getData() {
        return data;
    }

    public void setData(ChangeShenFenEntity data) {
        this.data = data;
    }
}
