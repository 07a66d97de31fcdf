/*
 * Holds one product entry: int ids platform_product_id and platform_id, the strings star,
 * platform_product_name, product_introduct, product_logo and success_count, an int unnecount and a
 * tag_name list of NewProductTagEntity. It repeats every field of NewProductEntity and adds star,
 * success_count and unnecount, but the two classes share no type, so values move between them only
 * field by field.
 */
package com.misara.entity;

import java.util.ArrayList;

public class MatchResultListBean {
    public ArrayList<NewProductTagEntity> getTag_name() {
        return tag_name;
    }

    public void setTag_name(ArrayList<NewProductTagEntity> tag_name) {
        this.tag_name = tag_name;
    }

    /**
     * tag_name is a list of tag objects, not a single name, and setTag_name keeps the caller's
     * list reference.
     */
    private ArrayList<NewProductTagEntity> tag_name;
    /**
     * unnecount defaults to 0, so an unset count reads as zero.
     */
    private int unnecount;

    public int getUnnecount() {
        return unnecount;
    }

    public void setUnnecount(int unnecount) {
        this.unnecount = unnecount;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    /**
     * star and success_count are Strings, so any numeric value arrives as text and is parsed by
     * callers, if at all.
     */
    private String star;
    /**
     * Both ids are ints and read 0 when never set.
     */
    private int platform_product_id;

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

    private int platform_id;

    public String getPlatform_product_name() {
        return platform_product_name;
    }

    public void setPlatform_product_name(String platform_product_name) {
        this.platform_product_name = platform_product_name;
    }

    public String getProduct_introduct() {
        return product_introduct;
    }

    public void setProduct_introduct(String product_introduct) {
        this.product_introduct = product_introduct;
    }

    public String getProduct_logo() {
        return product_logo;
    }

    public void setProduct_logo(String product_logo) {
        this.product_logo = product_logo;
    }

    public String getSuccess_count() {
        return success_count;
    }

    public void setSuccess_count(String success_count) {
        this.success_count = success_count;
    }

    private String platform_product_name;
    private String product_introduct;
    private String product_logo;
    private String success_count;
}
