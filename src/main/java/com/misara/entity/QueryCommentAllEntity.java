/*
 * Extends RequestWrapEntity with a QueryCommentEntity payload in data, which stays null until
 * setData is called.
 */
package com.misara.entity;

public class QueryCommentAllEntity extends RequestWrapEntity {

    private QueryCommentEntity data;

    public QueryCommentEntity getData() {
        return data;
    }

    public void setData(QueryCommentEntity data) {
        this.data = data;
    }
}
