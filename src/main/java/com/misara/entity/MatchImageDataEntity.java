/*
 * Extends RequestWrapEntity with one MatchImageEntity data field, null until set.
 */
package com.misara.entity;

public class MatchImageDataEntity extends RequestWrapEntity {
	private MatchImageEntity data;

	public MatchImageEntity getData() {
		return data;
	}

	public void setData(MatchImageEntity data) {
		this.data = data;
	}
}
