/*
 * Holds one entry with int ids, name, logo, introduction and link strings, and a tag list. Each
 * field sits behind a pass-through getter and setter with no checks.
 */
package com.misara.entity;

import java.util.ArrayList;

/**
 * 攻略二级页面数据类
 */
public class RaidersEntity {
    /**
     * Both ids are ints here, while ProductEntity and ProductDetilsEntity store them as strings.
     * An unset id reads as 0, which can't be told apart from a real id of 0.
     */
    private int platform_product_id;
    private int platform_id;
    private String platform_product_name;
    private String product_logo;
    private String product_introduct;
    private String news_link;
    /**
     * Null until set. getTag_name returns this same list, so edits the caller makes reach this
     * entity.
     */
    private ArrayList<NewProductTagEntity> tag_name;

    public int getPlatform_product_id() {
        return platform_product_id;
    }

    public void setPlatform_product_id(int platform_product_id) {
        this.platform_product_id = platform_product_id;
    }

    public int getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(int platform_id) {
        this.platform_id = platform_id;
    }

    public String getPlatform_product_name() {
        return platform_product_name;
    }

    public void setPlatform_product_name(String platform_product_name) {
        this.platform_product_name = platform_product_name;
    }

    public String getProduct_logo() {
        return product_logo;
    }

    public void setProduct_logo(String product_logo) {
        this.product_logo = product_logo;
    }

    public String getProduct_introduct() {
        return product_introduct;
    }

    public void setProduct_introduct(String product_introduct) {
        this.product_introduct = product_introduct;
    }

    public String getNews_link() {
        return news_link;
    }

    public void setNews_link(String news_link) {
        this.news_link = news_link;
    }

    public ArrayList<NewProductTagEntity> getTag_name() {
        return tag_name;
    }

    public void setTag_name(ArrayList<NewProductTagEntity> tag_name) {
        this.tag_name = tag_name;
    }
}
