/*
 * Extends RequestWrapEntity with one LoadTypeEntity data field, null until set.
 */
package com.misara.entity;

public class LoadTypeAllEntity extends RequestWrapEntity {

	public LoadTypeEntity getData() {
		return data;
	}

	public void setData(LoadTypeEntity data) {
		this.data = data;
	}

	private LoadTypeEntity data;

}
