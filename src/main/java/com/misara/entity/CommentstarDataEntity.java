/*
 * Response wrapper that adds a CommentstarEntity data payload to RequestWrapEntity.
 */
package com.misara.entity;

public class CommentstarDataEntity extends RequestWrapEntity {

    private CommentstarEntity data;

    public CommentstarEntity getData() {
        return data;
    }

    public void setData(CommentstarEntity data) {
        this.data = data;
    }
}
