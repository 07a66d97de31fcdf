/*
 * Wraps the guide articles in one list of RaidersEntity; the list stays null until set or parsed.
 */
package com.misara.entity;

import java.util.ArrayList;

/**
 * Loan-guide articles.
 */
public class RaidersDataEntity {
    private ArrayList<RaidersEntity> list;

    public ArrayList<RaidersEntity> getList() {
        return list;
    }

    public void setList(ArrayList<RaidersEntity> list) {
        this.list = list;
    }
}
