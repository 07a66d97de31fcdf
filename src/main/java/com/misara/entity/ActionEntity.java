/*
 * Holds one activity or news article: its id, title, two cover images, creation time, footer link,
 * sign and theme id. It is Serializable so the whole object can go into an Intent extra. Every
 * field is a String or an int, which keeps it serializable.
 */
package com.misara.entity;

import java.io.Serializable;

/**
 * One activity/news article; passed in the "actiondetial" extra.
 */
public class ActionEntity implements Serializable {
    /**
     * id, sign and theme_id are ints and read 0 when unset.
     */
    private int id;
    private String title;
    private String cover_img;
    /**
     * This is a separate image from cover_img; ActionAdapter's list rows use only cover_img.
     */
    private String cover_img_lager;
    /**
     * Kept as text and shown unchanged in the list rows.
     */
    private String create_time;
    private String footer_img_h5_link;
    private int sign;
    private int theme_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getCover_img_lager() {
        return cover_img_lager;
    }

    public void setCover_img_lager(String cover_img_lager) {
        this.cover_img_lager = cover_img_lager;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFooter_img_h5_link() {
        return footer_img_h5_link;
    }

    public void setFooter_img_h5_link(String footer_img_h5_link) {
        this.footer_img_h5_link = footer_img_h5_link;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(int theme_id) {
        this.theme_id = theme_id;
    }
}
