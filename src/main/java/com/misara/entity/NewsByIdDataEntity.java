/*
 * Extends RequestWrapEntity with one NewsByIdEntity data field, null until setData is called.
 */
package com.misara.entity;

/**
 * 新闻
 */
public class NewsByIdDataEntity extends RequestWrapEntity {
	private NewsByIdEntity data;

	public NewsByIdEntity getData() {
		return data;
	}

	public void setData(NewsByIdEntity data) {
		this.data = data;
	}
}
