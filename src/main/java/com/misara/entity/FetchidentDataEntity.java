/*
 * Extends RequestWrapEntity with one FetchidentEntity data field, null until set.
 */
package com.misara.entity;

public class FetchidentDataEntity  extends RequestWrapEntity {
	private FetchidentEntity data;

	public FetchidentEntity getData() {
		return data;
	}

	public void setData(FetchidentEntity data) {
		this.data = data;
	}
}
