package com.misara.entity;

public class PopupEntity extends RequestWrapEntity {
    /**
     * data is package-private, so classes in com.misara.entity can set it without going through
     * setData.
     */
    PopupDataEntity data;

    public PopupDataEntity getData() {
        return data;
    }

    public void setData(PopupDataEntity data) {
        this.data = data;
    }
}
