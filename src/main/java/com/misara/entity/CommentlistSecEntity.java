/*
 * Holds one page of reviews with the total page count; list stays null until it is set, so an
 * unfilled page has no list at all.
 */
package com.misara.entity;

import java.util.ArrayList;

/**
 * A page of reviews.
 */
public class CommentlistSecEntity {
    private int pageCount;
    private ArrayList<CommentlistEntity> list;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public ArrayList<CommentlistEntity> getList() {
        return list;
    }

    public void setList(ArrayList<CommentlistEntity> list) {
        this.list = list;
    }
}
