/*
 * Extends RequestWrapEntity with one IndentLoginEntity data field, null until set.
 */
package com.misara.entity;

public class IndentLoginDataEntity extends RequestWrapEntity {
	private IndentLoginEntity data;

	public IndentLoginEntity getData() {
		return data;
	}

	public void setData(IndentLoginEntity data) {
		this.data = data;
	}
}
