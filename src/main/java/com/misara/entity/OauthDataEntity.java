/*
 * Extends RequestWrapEntity with one OauthEntity data field, null until set.
 */
package com.misara.entity;

public class OauthDataEntity extends RequestWrapEntity {

	public OauthEntity getData() {
		return data;
	}

	public void setData(OauthEntity data) {
		this.data = data;
	}

	private OauthEntity data;
}
