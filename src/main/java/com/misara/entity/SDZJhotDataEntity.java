/*
 * Pairs a list of SDZJhotEntity items with a hot_img string, both null until set.
 */
package com.misara.entity;

import java.util.ArrayList;

public class SDZJhotDataEntity {

    private ArrayList<SDZJhotEntity> list;
    private String hot_img;

    /**
     * Returns the stored list itself, not a copy, so caller edits change this entity.
     */
    public ArrayList<SDZJhotEntity> getList() {
        return list;
    }

    public void setList(ArrayList<SDZJhotEntity> list) {
        this.list = list;
    }

    public String getHot_img() {
        return hot_img;
    }

    public void setHot_img(String hot_img) {
        this.hot_img = hot_img;
    }
}
