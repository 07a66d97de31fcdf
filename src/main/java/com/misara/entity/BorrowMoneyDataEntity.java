/*
 * Response wrapper that adds a BorrowMoneyEntity data payload to RequestWrapEntity.
 */
package com.misara.entity;

public class BorrowMoneyDataEntity extends RequestWrapEntity {
    private BorrowMoneyEntity data;

    public BorrowMoneyEntity getData() {
        return data;
    }

    public void setData(BorrowMoneyEntity data) {
        this.data = data;
    }
}
