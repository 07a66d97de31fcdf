/*
 * Response wrapper whose data payload is a list of BannerEntity items; the list stays null until
 * set.
 */
package com.misara.entity;

import java.util.ArrayList;

public class BannerDataEntity extends RequestWrapEntity {
    private ArrayList<BannerEntity> data;

    public ArrayList<BannerEntity> getData() {
        return data;
    }

    public void setData(ArrayList<BannerEntity> data) {
        this.data = data;
    }
}
