/*
 * Extends RequestWrapEntity with one InducedCarouseleDataEntity data field, null until setData is
 * called.
 */
package com.misara.entity;

public class InducedCarouseleDataTatolEntity extends RequestWrapEntity {

    public InducedCarouseleDataEntity getData() {
        return data;
    }

    public void setData(InducedCarouseleDataEntity data) {
        this.data = data;
    }

    private InducedCarouseleDataEntity data;
}
