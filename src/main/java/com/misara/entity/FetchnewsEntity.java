/*
 * Serializable holder for nine String fields, title, theme_id, create_time, visit_count,
 * cover_img, footer_img, footer_img_inapp_link, content and app_h5_link, plus an int sign. Getters
 * return and setters overwrite each field with no checks.
 */
package com.misara.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it and earlier serialized instances then fail to deserialize.
 */
public class FetchnewsEntity implements Serializable {
	/**
	 * These fields are package-private, so other classes in com.misara.entity can read and write
	 * them without the accessors.
	 */
	String title;
	String theme_id;
	/**
	 * create_time is kept as a String, so no date parsing or ordering happens here.
	 */
	String create_time;
	/**
	 * visit_count is text, so a count like "120" must be parsed before arithmetic and is null when
	 * unset.
	 */
	String visit_count;
	String cover_img;
	String footer_img;
	String footer_img_inapp_link;
	String content;
	String app_h5_link;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTheme_id() {
		return theme_id;
	}

	public void setTheme_id(String theme_id) {
		this.theme_id = theme_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getVisit_count() {
		return visit_count;
	}

	public void setVisit_count(String visit_count) {
		this.visit_count = visit_count;
	}

	public String getCover_img() {
		return cover_img;
	}

	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}

	public String getFooter_img() {
		return footer_img;
	}

	public void setFooter_img(String footer_img) {
		this.footer_img = footer_img;
	}

	public String getFooter_img_inapp_link() {
		return footer_img_inapp_link;
	}

	public void setFooter_img_inapp_link(String footer_img_inapp_link) {
		this.footer_img_inapp_link = footer_img_inapp_link;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getApp_h5_link() {
		return app_h5_link;
	}

	public void setApp_h5_link(String app_h5_link) {
		this.app_h5_link = app_h5_link;
	}

	public int getSign() {
		return sign;
	}

	public void setSign(int sign) {
		this.sign = sign;
	}

	/**
	 * sign defaults to 0 until set and, being neither static nor transient, is serialized along
	 * with the String fields.
	 */
	int sign;
}
