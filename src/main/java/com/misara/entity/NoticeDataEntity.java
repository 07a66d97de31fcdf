/*
 * Bean for one notice: title, body, image source, a link for in-app navigation and the creation
 * time, all kept as strings and filled through the setters.
 */
package com.misara.entity;

/**
 * One notice.
 */
public class NoticeDataEntity {
    private String title;
    /**
     * Kept as the server's text; nothing here parses or formats it as a date.
     */
    private String create_time;
    private String src;
    private String content;
    private String app_link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }
}
