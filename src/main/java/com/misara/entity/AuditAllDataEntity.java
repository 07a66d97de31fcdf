/*
 * Response wrapper that adds an AuditDataEntity data payload to RequestWrapEntity.
 */
package com.misara.entity;

public class AuditAllDataEntity extends RequestWrapEntity {
    private AuditDataEntity data;

    public AuditDataEntity getData() {
        return data;
    }

    public void setData(AuditDataEntity data) {
        this.data = data;
    }
}
