/*
 * Response wrapper that adds a CardDataEntity data payload to RequestWrapEntity.
 */
package com.misara.entity;

public class CardAllDataEntity extends RequestWrapEntity {
    private CardDataEntity data;

    public CardDataEntity getData() {
        return data;
    }

    public void setData(CardDataEntity data) {
        this.data = data;
    }
}
