/*
 * Holds one product entry with a tag list, int ids, name, introduction and logo strings, an int
 * loan_max, a string success_count, and ints productType and star. Each field has a getter and
 * setter that pass values through unchanged, and toString prints all ten fields.
 */
package com.misara.entity;

import java.util.ArrayList;

public class SpeciasecondLevelEntity {
    private ArrayList<NewProductTagEntity> tag_name;
    /**
     * The ids are ints here but strings in ProductEntity and ProductDetilsEntity, so converting
     * between them needs parsing. An unset id reads as 0.
     */
    private int platform_product_id;
    private int platform_id;
    private String platform_product_name;
    private String product_introduct;
    private String product_logo;
    /**
     * loan_max is an int that reads 0 when never set, so a real 0 and a missing value look the
     * same.
     */
    private int loan_max;
    /**
     * success_count is a String even though the neighbouring numeric fields are ints, so numeric
     * use needs parsing and null handling.
     */
    private String success_count;
    private int productType;
    /**
     * star is an int here but a String in ProductEntity, so copying between the two needs a
     * conversion.
     */
    private int star;

    @Override
    public String toString() {
        // Follows declaration order, with strings quoted and ints bare. The tag list prints
        // through each tag's own toString, and a null list prints as null.
        return "SpeciasecondLevelEntity{" +
                "tag_name=" + tag_name +
                ", platform_product_id=" + platform_product_id +
                ", platform_id=" + platform_id +
                ", platform_product_name='" + platform_product_name + '\'' +
                ", product_introduct='" + product_introduct + '\'' +
                ", product_logo='" + product_logo + '\'' +
                ", loan_max=" + loan_max +
                ", success_count='" + success_count + '\'' +
                ", productType=" + productType +
                ", star=" + star +
                '}';
    }

    /**
     * Returns the stored list, so edits the caller makes change this entity.
     */
    public ArrayList<NewProductTagEntity> getTag_name() {
        return tag_name;
    }

    public void setTag_name(ArrayList<NewProductTagEntity> tag_name) {
        this.tag_name = tag_name;
    }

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

    public int getLoan_max() {
        return loan_max;
    }

    public void setLoan_max(int loan_max) {
        this.loan_max = loan_max;
    }

    public String getSuccess_count() {
        return success_count;
    }

    public void setSuccess_count(String success_count) {
        this.success_count = success_count;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
