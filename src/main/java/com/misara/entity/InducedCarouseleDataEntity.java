/*
 * Pairs a list of InducedCarouseleEntity with a String apply_num; setList keeps the caller's list
 * reference, and both stay null until set.
 */
package com.misara.entity;

import java.util.ArrayList;

public class InducedCarouseleDataEntity {
    private ArrayList<InducedCarouseleEntity> list;

    public ArrayList<InducedCarouseleEntity> getList() {
        return list;
    }

    public void setList(ArrayList<InducedCarouseleEntity> list) {
        this.list = list;
    }

    public String getApply_num() {
        return apply_num;
    }

    public void setApply_num(String apply_num) {
        this.apply_num = apply_num;
    }

    /**
     * apply_num is text, so parse it before any counting.
     */
    private String apply_num;
}
