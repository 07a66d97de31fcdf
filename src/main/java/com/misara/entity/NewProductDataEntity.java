/*
 * Wraps a list of NewProductEntity in a data field, like NewProductDataAllEntity but without
 * extending RequestWrapEntity.
 */
package com.misara.entity;

import java.util.ArrayList;

public class NewProductDataEntity {


    private ArrayList<NewProductEntity> data;

    public ArrayList<NewProductEntity> getData() {
        return data;
    }

    public void setData(ArrayList<NewProductEntity> data) {
        this.data = data;
    }
}
