/*
 * Extends RequestWrapEntity with one ZiXunEntity payload, public and also exposed through
 * accessors.
 */
package com.misara.entity;

public class ZiXunDataEntity extends RequestWrapEntity {

    public ZiXunEntity data;

    public ZiXunEntity getData() {
        return data;
    }

    public void setData(ZiXunEntity data) {
        this.data = data;
    }
}
