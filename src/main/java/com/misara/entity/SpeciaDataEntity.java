/*
 * One page of a topic list: its title and image, the products as SpeciasecondLevelEntity items,
 * and the pageCount.
 */
package com.misara.entity;

import java.util.ArrayList;

/**
 * A page of a special-topic product list.
 */
public class SpeciaDataEntity {
    private String title;
    /**
     * Reads 0 when the reply omits it, since int fields start at zero.
     */
    private int pageCount;
    private String img;
    private ArrayList<SpeciasecondLevelEntity> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public ArrayList<SpeciasecondLevelEntity> getList() {
        return list;
    }

    public void setList(ArrayList<SpeciasecondLevelEntity> list) {
        this.list = list;
    }
}
