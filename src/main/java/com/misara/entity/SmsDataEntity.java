/*
 * Extends RequestWrapEntity with an SmsCodeEntity payload, which stays null until setData is
 * called.
 */
package com.misara.entity;

public class SmsDataEntity extends RequestWrapEntity {
    private SmsCodeEntity data;

    public SmsCodeEntity getData() {
        return data;
    }

    public void setData(SmsCodeEntity data) {
        this.data = data;
    }
}
