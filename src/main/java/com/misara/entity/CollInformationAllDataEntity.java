/*
 * Response wrapper that carries a CollInformationDataEntity as data. toString nests that object's
 * toString, so the list and pageCount print too, or data=null when unset.
 */
package com.misara.entity;

public class CollInformationAllDataEntity extends RequestWrapEntity {
    public CollInformationDataEntity data;

    @Override
    public String toString() {
        return "CollInformationAllDataEntity{" +
                "data=" + data +
                '}';
    }

    public CollInformationDataEntity getData() {
        return data;
    }

    public void setData(CollInformationDataEntity data) {
        this.data = data;
    }
}
