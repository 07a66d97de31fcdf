/*
 * Bean for one popup: its link, description, name, image and push_times, filled through the
 * setters; it holds the settings only and decides nothing itself.
 */
package com.misara.entity;

/**
 * Operational popup settings.
 */
public class PopupDataEntity {
    private String url;
    private String description;
    private String name;
    private String img;
    /**
     * An int, so it reads 0 when the reply omits the field, since int fields start at zero.
     */
    private int push_times;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPush_times() {
        return push_times;
    }

    public void setPush_times(int push_times) {
        this.push_times = push_times;
    }
}
