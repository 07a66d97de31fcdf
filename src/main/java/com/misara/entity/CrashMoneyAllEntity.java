/*
 * Response wrapper that adds a CrashMoneyEntity data payload to RequestWrapEntity.
 */
package com.misara.entity;

public class CrashMoneyAllEntity extends RequestWrapEntity {
    private CrashMoneyEntity data;

    public CrashMoneyEntity getData() {
        return data;
    }

    public void setData(CrashMoneyEntity data) {
        this.data = data;
    }
}
