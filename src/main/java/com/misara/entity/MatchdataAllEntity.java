/*
 * Extends RequestWrapEntity with one MatchdataEntity data field, null until set.
 */
package com.misara.entity;

public class MatchdataAllEntity extends RequestWrapEntity{
	public MatchdataEntity getData() {
		return data;
	}

	public void setData(MatchdataEntity data) {
		this.data = data;
	}

	private MatchdataEntity data;
}
