/*
 * Extends RequestWrapEntity with one InviteEntity data field, null until set.
 */
package com.misara.entity;

public class InviteAllEntity extends RequestWrapEntity{

    public InviteEntity getData() {
        return data;
    }

    public void setData(InviteEntity data) {
        this.data = data;
    }

    private InviteEntity data;
}
