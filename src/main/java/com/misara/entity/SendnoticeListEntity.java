/*
 * Extends RequestWrapEntity with data as a list of SendnoticeEntity rather than a single object.
 * The list is null until setData is called.
 */
package com.misara.entity;

import java.util.ArrayList;

public class SendnoticeListEntity extends RequestWrapEntity {
    private ArrayList<SendnoticeEntity> data;

    public ArrayList<SendnoticeEntity> getData() {
        return data;
    }

    public void setData(ArrayList<SendnoticeEntity> data) {
        this.data = data;
    }
}
