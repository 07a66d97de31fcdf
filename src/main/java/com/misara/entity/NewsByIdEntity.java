/*
 * Holds a String footer_img_h5_link and an int sign with plain accessors; the link stays null and
 * sign 0 until set.
 */
package com.misara.entity;

/**
 * 新闻
 */
public class NewsByIdEntity {

    private String footer_img_h5_link;

    private int sign;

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
}
