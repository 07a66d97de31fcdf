/*
 * Holds a single String, h5_share_our, with a getter and setter; it stays null until set.
 */
package com.misara.entity;

public class JFShareEntity {
    public String getH5_share_our() {
        return h5_share_our;
    }

    public void setH5_share_our(String h5_share_our) {
        this.h5_share_our = h5_share_our;
    }

    private String h5_share_our;
}
