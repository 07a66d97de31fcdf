/*
 * Response wrapper that adds an AdvertisementEntity data payload to RequestWrapEntity.
 */
package com.misara.entity;

public class AdvertisementDataEntity extends RequestWrapEntity {
    private AdvertisementEntity data;

    public AdvertisementEntity getData() {
        return data;
    }

    public void setData(AdvertisementEntity data) {
        this.data = data;
    }
}
