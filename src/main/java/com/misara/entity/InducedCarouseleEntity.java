/*
 * Bean for one ticker entry: the text to show and the product id it carries, both kept as strings
 * and filled through the setters.
 */
package com.misara.entity;

/**
 * One home promotion ticker entry.
 */
public class InducedCarouseleEntity {
    private String platform_product_id;
    private String content;

    public String getPlatform_product_id() {
        return platform_product_id;
    }

    public void setPlatform_product_id(String platform_product_id) {
        this.platform_product_id = platform_product_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
