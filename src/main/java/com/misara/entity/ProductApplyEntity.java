/*
 * Holds apply_sign, config_credits and config_id as ints and product_id, product_name and
 * product_logo as Strings, with plain accessors that do no checks.
 */
package com.misara.entity;

public class ProductApplyEntity {
	/**
	 * Fields are package-private, so classes in com.misara.entity can read or write them without
	 * the accessors.
	 */
	int apply_sign;
	/**
	 * product_id is kept as a String, unlike the int ids in NewProductEntity, so values moving
	 * between them need conversion.
	 */
	String product_id;
	/**
	 * The int fields default to 0 when never set.
	 */
	int config_credits;
	int config_id;
	String product_name;
	String product_logo;

	public int getApply_sign() {
		return apply_sign;
	}

	public void setApply_sign(int apply_sign) {
		this.apply_sign = apply_sign;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public int getConfig_credits() {
		return config_credits;
	}

	public void setConfig_credits(int config_credits) {
		this.config_credits = config_credits;
	}

	public int getConfig_id() {
		return config_id;
	}

	public void setConfig_id(int config_id) {
		this.config_id = config_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getProduct_logo() {
		return product_logo;
	}

	public void setProduct_logo(String product_logo) {
		this.product_logo = product_logo;
	}


}
