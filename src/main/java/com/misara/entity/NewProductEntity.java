/*
 * Holds one product entry: int platform_product_id and platform_id, the strings product_introduct,
 * platform_product_name and product_logo, and a tag_name list of NewProductTagEntity. Accessors
 * read and overwrite each field with no checks.
 */
package com.misara.entity;

import java.util.ArrayList;

public class NewProductEntity {
    /**
     * Both int ids default to 0, so an id of 0 reads the same as one never set.
     */
    private int platform_product_id;

    public int getPlatform_product_id() {
        return platform_product_id;
    }

    public void setPlatform_product_id(int platform_product_id) {
        this.platform_product_id = platform_product_id;
    }

    public String getProduct_introduct() {
        return product_introduct;
    }

    public void setProduct_introduct(String product_introduct) {
        this.product_introduct = product_introduct;
    }

    private String product_introduct;

    public int getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(int platform_id) {
        this.platform_id = platform_id;
    }

    private int platform_id;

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

    public ArrayList<NewProductTagEntity> getTag_name() {
        return tag_name;
    }

    /**
     * Keeps the caller's list reference, so adding tags to that list later also changes this
     * entry.
     */
    public void setTag_name(ArrayList<NewProductTagEntity> tag_name) {
        this.tag_name = tag_name;
    }

    private String platform_product_name;
    private String product_logo;
    /**
     * tag_name stays null, not an empty list, until setTag_name is called, so callers iterating it
     * must check for null first.
     */
    private ArrayList<NewProductTagEntity> tag_name;
}
