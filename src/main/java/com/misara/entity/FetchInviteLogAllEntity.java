/*
 * Holds one page of invite-log rows together with the page count; list stays null until it is set.
 */
package com.misara.entity;

import java.util.ArrayList;

/**
 * A page of invite log rows.
 */
public class FetchInviteLogAllEntity {
    /**
     * This reads 0 when unset.
     */
    private int pageCount;
    private ArrayList<FetchInviteLogEntity> list;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public ArrayList<FetchInviteLogEntity> getList() {
        return list;
    }

    public void setList(ArrayList<FetchInviteLogEntity> list) {
        this.list = list;
    }
}
