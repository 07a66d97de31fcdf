/*
 * Extends RequestWrapEntity with one FetchbasicsEntity data field, null until setData is called.
 */
package com.misara.entity;

public class FetchbasicsDataEntity extends RequestWrapEntity {
	
	private FetchbasicsEntity data;

	public FetchbasicsEntity getData() {
		return data;
	}

	public void setData(FetchbasicsEntity data) {
		this.data = data;
	}
}
