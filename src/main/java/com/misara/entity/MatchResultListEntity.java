/*
 * Wraps the matched products in one list field; the list is null, not empty, until it is set or
 * parsed.
 */
package com.misara.entity;

import java.util.ArrayList;

/**
 * The matched products.
 */
public class MatchResultListEntity {
    private ArrayList<MatchResultListBean> list;

    public ArrayList<MatchResultListBean> getList() {
        return list;
    }

    public void setList(ArrayList<MatchResultListBean> list) {
        this.list = list;
    }
}
