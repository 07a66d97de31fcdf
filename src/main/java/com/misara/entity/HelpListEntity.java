/*
 * Adds one data list to the shared envelope; its items are typed only as Object, so readers must
 * cast them.
 */
package com.misara.entity;

import java.util.List;

/**
 * Help-centre FAQ groups.
 */
public class HelpListEntity extends RequestWrapEntity {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }
}
