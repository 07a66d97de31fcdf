/*
 * Describes one product in a list: identity and name strings, text fields about use, conditions
 * and materials, a tag list, counts mostly kept as strings, a string star, and ints unnecount,
 * productType and type. The private fields go through getter/setter pairs that pass values through
 * unchanged, and toString renders all of them.
 */
package com.misara.entity;

import java.util.ArrayList;

public class ProductEntity {
    private String platform_product_id;
    private String platform_id;
    private String platform_product_name;
    private String product_introduct;
    private String product_logo;
    private String to_use;
    private String apply_condition;
    private String apply_material;
    private String platform_name;
    private ArrayList<NewProductTagEntity> tag_name;
    private String use_count;
    /**
     * unnecount is public, so it can be read or written directly as well as through getUnnecount
     * and setUnnecount; both paths reach the same field.
     */
    public int unnecount;
    /**
     * star is a String here but an int in SpeciasecondLevelEntity, so copying between the two
     * needs a conversion and a plan for null or non-numeric text.
     */
    private String star;
    private String comment_count;
    /**
     * productType and type are separate ints, each 0 until set, and setting one leaves the other
     * unchanged.
     */
    private int productType;
    private int type;
    /**
     * success_count, use_count and comment_count are strings, so numeric comparison or sorting
     * must parse them and cope with null.
     */
    private String success_count;

    public String getSuccess_count() {
        return success_count;
    }

    public void setSuccess_count(String success_count) {
        this.success_count = success_count;
    }

    public int getUnnecount() {
        return unnecount;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlatform_product_id() {
        return platform_product_id;
    }

    public void setPlatform_product_id(String platform_product_id) {
        this.platform_product_id = platform_product_id;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public String getPlatform_product_name() {
        return platform_product_name;
    }

    public void setPlatform_product_name(String platform_product_name) {
        this.platform_product_name = platform_product_name;
    }

    public String getTo_use() {
        return to_use;
    }

    public void setTo_use(String to_use) {
        this.to_use = to_use;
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

    public String getApply_condition() {
        return apply_condition;
    }

    public void setApply_condition(String apply_condition) {
        this.apply_condition = apply_condition;
    }

    public String getApply_material() {
        return apply_material;
    }

    public void setApply_material(String apply_material) {
        this.apply_material = apply_material;
    }

    public String getPlatform_name() {
        return platform_name;
    }

    public void setPlatform_name(String platform_name) {
        this.platform_name = platform_name;
    }

    /**
     * Returns the stored tag list itself, or null if it was never set.
     */
    public ArrayList<NewProductTagEntity> getTag_name() {
        return tag_name;
    }

    /**
     * Stores the caller's list reference without copying it, so later edits to that list are
     * visible here.
     */
    public void setTag_name(ArrayList<NewProductTagEntity> tag_name) {
        this.tag_name = tag_name;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getUse_count() {
        return use_count;
    }

    public void setUse_count(String use_count) {
        this.use_count = use_count;
    }

    @Override
    public String toString() {
        // Starts with unnecount and star rather than following declaration order. Strings appear
        // quoted, ints bare, and the tag list through each tag's own toString.
        return "ProductEntity{" +
                "unnecount=" + unnecount +
                ", star='" + star + '\'' +
                ", platform_product_id='" + platform_product_id + '\'' +
                ", platform_id='" + platform_id + '\'' +
                ", platform_product_name='" + platform_product_name + '\'' +
                ", product_introduct='" + product_introduct + '\'' +
                ", product_logo='" + product_logo + '\'' +
                ", to_use='" + to_use + '\'' +
                ", apply_condition='" + apply_condition + '\'' +
                ", apply_material='" + apply_material + '\'' +
                ", platform_name='" + platform_name + '\'' +
                ", tag_name=" + tag_name +
                ", use_count='" + use_count + '\'' +
                ", comment_count='" + comment_count + '\'' +
                ", productType=" + productType +
                ", type=" + type +
                ", success_count='" + success_count + '\'' +
                '}';
    }
}
