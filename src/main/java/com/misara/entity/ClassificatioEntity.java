/*
 * Response wrapper extending RequestWrapEntity whose data payload is a list of
 * ClassificatioDataEntity items, null until set.
 */
package com.misara.entity;

import java.util.ArrayList;

public class ClassificatioEntity extends RequestWrapEntity {
    private ArrayList<ClassificatioDataEntity> data;

    public ArrayList<ClassificatioDataEntity> getData() {
        return data;
    }

    public void setData(ArrayList<ClassificatioDataEntity> data) {
        this.data = data;
    }
}
