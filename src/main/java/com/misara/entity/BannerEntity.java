/*
 * One home banner, with its image source, name and app_url as Strings kept as received. Unlike
 * ActionEntity it is not Serializable, so it cannot go into an Intent as a Serializable extra.
 */
package com.misara.entity;

/**
 * One home banner.
 */
public class BannerEntity {
    private String src;
    private String name;
    private String app_url;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }
}
