/*
 * Extends RequestWrapEntity with a PwdEntity payload, which stays null until setData runs.
 */
package com.misara.entity;

public class PwdDataEntity extends RequestWrapEntity {
    private PwdEntity data;

    public PwdEntity getData() {
        return data;
    }

    public void setData(PwdEntity data) {
        this.data = data;
    }
}
