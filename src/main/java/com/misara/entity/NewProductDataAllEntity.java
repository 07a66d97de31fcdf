/*
 * Extends RequestWrapEntity with a data list of NewProductEntity; setData stores the given list
 * reference, and getData returns null until then.
 */
package com.misara.entity;

import java.util.ArrayList;

public class NewProductDataAllEntity extends RequestWrapEntity {

    private ArrayList<NewProductEntity> data;

    public ArrayList<NewProductEntity> getData() {
        return data;
    }

    public void setData(ArrayList<NewProductEntity> data) {
        this.data = data;
    }
}
