/*
 * Response wrapper that carries one CalculatorEntity as data. toString nests that entity's own
 * toString, or prints data=null when nothing is set.
 */
package com.misara.entity;

public class CalculatorDataEntity extends RequestWrapEntity {
    public CalculatorEntity data;

    public CalculatorEntity getData() {
        return data;
    }

    public void setData(CalculatorEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CalculatorDataEntity{" +
                "data=" + data +
                '}';
    }
}
