/*
 * Holds one page of activity items with the page count; list stays null until it is set.
 */
package com.misara.entity;

import java.util.ArrayList;

/**
 * A page of ActionEntity items.
 */
public class ActionDataEntity {
    private int pageCount;
    private ArrayList<ActionEntity> list;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public ArrayList<ActionEntity> getList() {
        return list;
    }

    public void setList(ArrayList<ActionEntity> list) {
        this.list = list;
    }
}
