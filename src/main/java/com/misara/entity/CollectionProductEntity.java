/*
 * Response wrapper that carries a CollecIsFaEntity as data, reachable directly or through the
 * getter and setter.
 */
package com.misara.entity;

public class CollectionProductEntity extends RequestWrapEntity {
    public CollecIsFaEntity data;

    public CollecIsFaEntity getData() {
        return data;
    }

    public void setData(CollecIsFaEntity data) {
        this.data = data;
    }
}
