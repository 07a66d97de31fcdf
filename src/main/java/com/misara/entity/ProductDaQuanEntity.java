/*
 * Pairs a list of ProductEntity items with an int pageCount. Both start unset: the list is null
 * and the count is 0.
 */
package com.misara.entity;

import java.util.ArrayList;

public class ProductDaQuanEntity {
    private ArrayList<ProductEntity> list;
    /**
     * pageCount is public, so callers can write it directly and skip setPageCount.
     */
    public int pageCount;
    public int getPageCount() {
        return pageCount;
    }
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
    /**
     * Returns the stored list itself, so adding or removing items through it changes this entity.
     */
    public ArrayList<ProductEntity> getList() {
        return list;
    }

    public void setList(ArrayList<ProductEntity> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ProductDaQuanEntity{" +
                "list=" + list +
                ", pageCount=" + pageCount +
                '}';
    }
}
