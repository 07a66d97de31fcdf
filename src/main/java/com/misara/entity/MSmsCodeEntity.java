/*
 * Extends RequestWrapEntity with one MCodeEntity data field, null until set.
 */
package com.misara.entity;

public class MSmsCodeEntity extends RequestWrapEntity {
	private MCodeEntity data;

	public MCodeEntity getData() {
		return data;
	}

	public void setData(MCodeEntity data) {
		this.data = data;
	}
}
