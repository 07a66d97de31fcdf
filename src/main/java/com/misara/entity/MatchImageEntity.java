/*
 * Holds one String, exact_img, with a getter and setter; it is null until set.
 */
package com.misara.entity;

public class MatchImageEntity {
	private String exact_img;

	public String getExact_img() {
		return exact_img;
	}

	public void setExact_img(String exact_img) {
		this.exact_img = exact_img;
	}

}
