/*
 * Extends RequestWrapEntity with a data list of NoticeDataEntity; setData stores the given list
 * reference.
 */
package com.misara.entity;

import java.util.ArrayList;

public class NoticeListDataEntity extends RequestWrapEntity {

	public ArrayList<NoticeDataEntity> getData() {
		return data;
	}

	public void setData(ArrayList<NoticeDataEntity> data) {
		this.data = data;
	}

	private ArrayList<NoticeDataEntity> data;
}
