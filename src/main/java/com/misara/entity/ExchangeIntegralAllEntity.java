/*
 * Extends RequestWrapEntity with one data field holding an ExchangeIntegralEntity, null until
 * setData is called.
 */
package com.misara.entity;

public class ExchangeIntegralAllEntity extends RequestWrapEntity {


    public ExchangeIntegralEntity getData() {
        return data;
    }

    public void setData(ExchangeIntegralEntity data) {
        this.data = data;
    }

    private ExchangeIntegralEntity data;
}
