/*
 * Plain holder for a product's rating summary. composite_rate, loan_speed, experience and score
 * are strings, count_all and count_value are int counters, tag_name is a list of
 * NewProductTagEntity tags, and the product logo and name are also strings. Getters and setters
 * store and return values exactly as given, with no checks. getTag_name returns the very list
 * object that was set, so changes made to it show through here. Ints start at 0 and every other
 * field starts at null.
 */
package com.misara.entity;

import java.util.ArrayList;

public class CommentstarEntity {
    private String composite_rate;
    private String loan_speed;
    private String experience;
    private String score;
    private ArrayList<NewProductTagEntity> tag_name;
    /**
     * Kept independent of count_all; nothing here checks how the two counters relate.
     */
    private int count_all;
    private int count_value;
    private String product_logo;
    private String platform_product_name;

    public String getProduct_logo() {
        return product_logo;
    }

    public void setProduct_logo(String product_logo) {
        this.product_logo = product_logo;
    }

    public String getPlatform_product_name() {
        return platform_product_name;
    }

    public void setPlatform_product_name(String platform_product_name) {
        this.platform_product_name = platform_product_name;
    }

    public ArrayList<NewProductTagEntity> getTag_name() {
        return tag_name;
    }

    public void setTag_name(ArrayList<NewProductTagEntity> tag_name) {
        this.tag_name = tag_name;
    }

    public String getComposite_rate() {
        return composite_rate;
    }

    public void setComposite_rate(String composite_rate) {
        this.composite_rate = composite_rate;
    }

    public String getLoan_speed() {
        return loan_speed;
    }

    public void setLoan_speed(String loan_speed) {
        this.loan_speed = loan_speed;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getCount_all() {
        return count_all;
    }

    public void setCount_all(int count_all) {
        this.count_all = count_all;
    }

    public int getCount_value() {
        return count_value;
    }

    public void setCount_value(int count_value) {
        this.count_value = count_value;
    }
}
