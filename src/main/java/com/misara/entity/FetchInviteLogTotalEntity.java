/*
 * Extends RequestWrapEntity with one FetchInviteLogAllEntity data field; getData returns null
 * until setData stores one.
 */
package com.misara.entity;

public class FetchInviteLogTotalEntity extends RequestWrapEntity {

    public FetchInviteLogAllEntity getData() {
        return data;
    }

    public void setData(FetchInviteLogAllEntity data) {
        this.data = data;
    }

    private FetchInviteLogAllEntity data;
}
