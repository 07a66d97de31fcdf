/*
 * Holds one list of CollInformationEntity items alongside a pageCount int, with getters and
 * setters that read and write them directly. toString prints list before pageCount. For example, a
 * fresh instance gives CollInformationDataEntity{list=null, pageCount=0}.
 */
package com.misara.entity;

import java.util.ArrayList;

public class CollInformationDataEntity  {
    public int pageCount;
    private ArrayList<CollInformationEntity> list;

    @Override
    public String toString() {
        return "CollInformationDataEntity{" +
                "list=" + list +
                ", pageCount=" + pageCount +
                '}';
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public ArrayList<CollInformationEntity> getList() {
        return list;
    }

    public void setList(ArrayList<CollInformationEntity> list) {
        this.list = list;
    }
}
