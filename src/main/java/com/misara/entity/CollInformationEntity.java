/*
 * One collected article with id, title, cover image, creation time and footer link. Its fields are
 * a same-named subset of ActionEntity's, yet the two types are unrelated, so neither can be passed
 * where the other is expected. It is not Serializable.
 */
package com.misara.entity;

/**
 * One collected article.
 */
public class CollInformationEntity {
    /**
     * This reads 0 when unset.
     */
    private int id;
    private String title;
    private String cover_img;
    private String create_time;
    private String footer_img_h5_link;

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
}
