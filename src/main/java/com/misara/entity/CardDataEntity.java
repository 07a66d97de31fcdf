package com.misara.entity;

import java.util.ArrayList;

/**
 * Inner payload whose own data field holds a list of CardEntity, so the cards sit one level below
 * CardAllDataEntity's data.
 */
public class CardDataEntity {
    private ArrayList<CardEntity> data;

    public ArrayList<CardEntity> getData() {
        return data;
    }

    public void setData(ArrayList<CardEntity> data) {
        this.data = data;
    }
}
