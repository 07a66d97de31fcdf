/*
 * Extends RequestWrapEntity with one MatchResultListEntity data field, null until setData is
 * called.
 */
package com.misara.entity;

public class MatchResultDataEntity extends RequestWrapEntity {

	private MatchResultListEntity data;

	public MatchResultListEntity getData() {
		return data;
	}

	public void setData(MatchResultListEntity data) {
		this.data = data;
	}
}
