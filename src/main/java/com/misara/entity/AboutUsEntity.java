/*
 * Holds a single share_our string with a plain getter and setter.
 */
package com.misara.entity;

public class AboutUsEntity {
    private String share_our;

    public String getShare_our() {
        return share_our;
    }

    public void setShare_our(String share_our) {
        this.share_our = share_our;
    }
}
