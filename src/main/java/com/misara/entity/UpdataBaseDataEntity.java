/*
 * Extends RequestWrapEntity with an UpdataBaseEntity payload, which stays null until setData is
 * called.
 */
package com.misara.entity;

public class UpdataBaseDataEntity extends RequestWrapEntity {
    private UpdataBaseEntity data;

    public UpdataBaseEntity getData() {
        return data;
    }

    public void setData(UpdataBaseEntity data) {
        this.data = data;
    }
}
