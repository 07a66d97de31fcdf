/*
 * Extends RequestWrapEntity with one ValidateBankEntity payload, read and written through getData
 * and setData.
 */
package com.misara.entity;

public class ValidateBankDataEntity extends RequestWrapEntity {
    private ValidateBankEntity data;

    public ValidateBankEntity getData() {
        return data;
    }

    public void setData(ValidateBankEntity data) {
        this.data = data;
    }
}
