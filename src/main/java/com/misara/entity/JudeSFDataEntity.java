/*
 * Extends RequestWrapEntity with one JudeSFEntity data field and its own toString.
 */
package com.misara.entity;

public class JudeSFDataEntity extends RequestWrapEntity {

	public JudeSFEntity getData() {
		return data;
	}

	public void setData(JudeSFEntity data) {
		this.data = data;
	}

	private JudeSFEntity data;

	/**
	 * The string holds only data, via its toString, shows data=null when unset, and leaves out any
	 * superclass state.
	 */
	@Override
	public String toString() {
		return "JudeSFDataEntity{" +
				"data=" + data +
				'}';
	}
}
