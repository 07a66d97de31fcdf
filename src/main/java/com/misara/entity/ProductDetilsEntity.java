/*
 * Carries one product's detail record: identity strings, name and logo, a tag list, process and
 * loan-detail lists, many count and rate values kept as strings, text and link fields, and an int
 * sign. Every field is private and reached through a getter/setter pair that stores or returns the
 * value as given, with no parsing, copying or checks. toString puts every field on one line.
 */
package com.misara.entity;

import java.util.ArrayList;

public class ProductDetilsEntity {
    /**
     * Kept as a String here, while RaidersEntity and SpeciasecondLevelEntity hold the same-named
     * field as an int, so moving ids between them needs parsing or formatting.
     */
    private String platform_product_id;
    private String platform_id;
    private String platform_product_name;
    private String product_logo;
    /**
     * Despite the singular name, this holds a list of NewProductTagEntity objects. It is null
     * until set, which is not the same as an empty list.
     */
    private ArrayList<NewProductTagEntity> tag_name;
    private String platform_name;
    /**
     * The success, fast and pass groups are all strings, so any arithmetic or sorting on them must
     * parse first and handle null or non-numeric text.
     */
    private String success_num;
    private String success_width;
    private String success_count;
    private String fast_num;
    private String fast_width;
    private String fast_time;
    private String pass_num;
    private String pass_width;
    private String comment_count;
    private String banner_img;
    private String apply_condition;
    /**
     * process and loan_detail are null until their setters run, so code that iterates them must
     * check for null first.
     */
    private ArrayList<ProcessEntity> process;
    private ArrayList<LoanDetailEntity> loan_detail;
    private String product_introduct;
    private String h5_link;
    private String product_log_id;
    private String news_link;
    private String guide;
    /**
     * sign is the only int field. It defaults to 0 when never set, so an unset sign can't be told
     * apart from a real 0.
     */
    private int sign;

    @Override
    public String toString() {
        // Strings are printed in single quotes and lists through ArrayList.toString, which calls
        // each element's own toString. Null fields print as null, and sign appears before guide,
        // unlike the declaration order.
        return "ProductDetilsEntity{" +
                "platform_product_id='" + platform_product_id + '\'' +
                ", platform_id='" + platform_id + '\'' +
                ", platform_product_name='" + platform_product_name + '\'' +
                ", product_logo='" + product_logo + '\'' +
                ", tag_name=" + tag_name +
                ", platform_name='" + platform_name + '\'' +
                ", success_num='" + success_num + '\'' +
                ", success_width='" + success_width + '\'' +
                ", success_count='" + success_count + '\'' +
                ", fast_num='" + fast_num + '\'' +
                ", fast_width='" + fast_width + '\'' +
                ", fast_time='" + fast_time + '\'' +
                ", pass_num='" + pass_num + '\'' +
                ", pass_width='" + pass_width + '\'' +
                ", comment_count='" + comment_count + '\'' +
                ", banner_img='" + banner_img + '\'' +
                ", apply_condition='" + apply_condition + '\'' +
                ", process=" + process +
                ", loan_detail=" + loan_detail +
                ", product_introduct='" + product_introduct + '\'' +
                ", h5_link='" + h5_link + '\'' +
                ", product_log_id='" + product_log_id + '\'' +
                ", news_link='" + news_link + '\'' +
                ", sign=" + sign +
                ", guide='" + guide + '\'' +
                '}';
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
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

    public String getProduct_logo() {
        return product_logo;
    }

    public void setProduct_logo(String product_logo) {
        this.product_logo = product_logo;
    }

    /**
     * Returns the stored list, not a copy, so changes the caller makes are seen by this entity and
     * by anything else holding the same list.
     */
    public ArrayList<NewProductTagEntity> getTag_name() {
        return tag_name;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here too.
     */
    public void setTag_name(ArrayList<NewProductTagEntity> tag_name) {
        this.tag_name = tag_name;
    }

    public String getPlatform_name() {
        return platform_name;
    }

    public void setPlatform_name(String platform_name) {
        this.platform_name = platform_name;
    }

    /**
     * Returns the raw string. A caller that wants a number must parse it and handle null or
     * non-numeric text.
     */
    public String getSuccess_num() {
        return success_num;
    }

    public void setSuccess_num(String success_num) {
        this.success_num = success_num;
    }

    public String getSuccess_width() {
        return success_width;
    }

    public void setSuccess_width(String success_width) {
        this.success_width = success_width;
    }

    public String getSuccess_count() {
        return success_count;
    }

    public void setSuccess_count(String success_count) {
        this.success_count = success_count;
    }

    public String getFast_num() {
        return fast_num;
    }

    public void setFast_num(String fast_num) {
        this.fast_num = fast_num;
    }

    public String getFast_width() {
        return fast_width;
    }

    public void setFast_width(String fast_width) {
        this.fast_width = fast_width;
    }

    public String getFast_time() {
        return fast_time;
    }

    public void setFast_time(String fast_time) {
        this.fast_time = fast_time;
    }

    public String getPass_num() {
        return pass_num;
    }

    public void setPass_num(String pass_num) {
        this.pass_num = pass_num;
    }

    public String getPass_width() {
        return pass_width;
    }

    public void setPass_width(String pass_width) {
        this.pass_width = pass_width;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public String getApply_condition() {
        return apply_condition;
    }

    public void setApply_condition(String apply_condition) {
        this.apply_condition = apply_condition;
    }

    /**
     * Returns the stored process list itself, or null if it was never set.
     */
    public ArrayList<ProcessEntity> getProcess() {
        return process;
    }

    public void setProcess(ArrayList<ProcessEntity> process) {
        this.process = process;
    }

    public String getProduct_introduct() {
        return product_introduct;
    }

    public void setProduct_introduct(String product_introduct) {
        this.product_introduct = product_introduct;
    }

    /**
     * Returns the stored loan_detail list itself, or null if it was never set; edits through it
     * change this entity.
     */
    public ArrayList<LoanDetailEntity> getLoan_detail() {
        return loan_detail;
    }

    public void setLoan_detail(ArrayList<LoanDetailEntity> loan_detail) {
        this.loan_detail = loan_detail;
    }

    public String getH5_link() {
        return h5_link;
    }

    public void setH5_link(String h5_link) {
        this.h5_link = h5_link;
    }

    public String getProduct_log_id() {
        return product_log_id;
    }

    public void setProduct_log_id(String product_log_id) {
        this.product_log_id = product_log_id;
    }

    public String getNews_link() {
        return news_link;
    }

    public void setNews_link(String news_link) {
        this.news_link = news_link;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }
}
