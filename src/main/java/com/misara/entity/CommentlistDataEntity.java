/*
 * Response wrapper that carries a CommentlistSecEntity as data. toString nests that object's own
 * toString and prints data=null when nothing was set.
 */
package com.misara.entity;

public class CommentlistDataEntity extends RequestWrapEntity {

    public CommentlistSecEntity data;

    @Override
    public String toString() {
        return "CommentlistDataEntity{" +
                "data=" + data +
                '}';
    }

    public CommentlistSecEntity getData() {
        return data;
    }

    public void setData(CommentlistSecEntity data) {
        this.data = data;
    }
}
