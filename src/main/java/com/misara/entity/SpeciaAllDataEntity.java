/*
 * Extends RequestWrapEntity with a SpeciaDataEntity payload in data.
 */
package com.misara.entity;

public class SpeciaAllDataEntity extends RequestWrapEntity {
    private SpeciaDataEntity data;

    @Override
    public String toString() {
        // The output depends on SpeciaDataEntity.toString, and prints null when no payload is set.
        return "SpeciaAllDataEntity{" +
                "data=" + data +
                '}';
    }

    public SpeciaDataEntity getData() {
        return data;
    }

    public void setData(SpeciaDataEntity data) {
        this.data = data;
    }
}
