/*
 * Response wrapper whose data payload is a list of CommonSenseEntity items, null until set.
 */
package com.misara.entity;

import java.util.ArrayList;

public class CommonSenseDataEntity extends RequestWrapEntity {

    public ArrayList<CommonSenseEntity> data;

    public ArrayList<CommonSenseEntity> getData() {
        return data;
    }

    public void setData(ArrayList<CommonSenseEntity> data) {
        this.data = data;
    }
}
