/*
 * Extends RequestWrapEntity with a public FetchnewsEntity data field that callers can also reach
 * without the accessors.
 */
package com.misara.entity;

public class FetchnewsAllEntity extends RequestWrapEntity {

	public FetchnewsEntity getData() {
		return data;
	}

	public void setData(FetchnewsEntity data) {
		this.data = data;
	}

	public FetchnewsEntity data;
}
