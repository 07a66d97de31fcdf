/*
 * Bean for one tile: id, title, image source and two link strings, app_link and h5_link, all text
 * and all null until set; it holds no logic.
 */
package com.misara.entity;

/**
 * One home recommended-topic tile.
 */
public class SDZJhotEntity {
    /**
     * The id is a string here, unlike the int id of LoadTypeXYEntity.
     */
    private String id;
    private String title;
    private String src;
    private String app_link;
    private String h5_link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public String getH5_link() {
        return h5_link;
    }

    public void setH5_link(String h5_link) {
        this.h5_link = h5_link;
    }
}
