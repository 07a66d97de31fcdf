/*
 * Extends RequestWrapEntity with one NewSmsCodeEntity data field, null until set.
 */
package com.misara.entity;

public class NewSmsDataEntity extends RequestWrapEntity {

	public NewSmsCodeEntity getData() {
		return data;
	}

	public void setData(NewSmsCodeEntity data) {
		this.data = data;
	}

	private NewSmsCodeEntity data;
}
