/*
 * Extends RequestWrapEntity with a data list of FetchbanksEntity, null until setData stores the
 * given list.
 */
package com.misara.entity;

import java.util.ArrayList;

public class FetchbanksDataEntity  extends RequestWrapEntity {

	private ArrayList<FetchbanksEntity> data;

	public ArrayList<FetchbanksEntity> getData() {
		return data;
	}

	public void setData(ArrayList<FetchbanksEntity> data) {
		this.data = data;
	}
	}
