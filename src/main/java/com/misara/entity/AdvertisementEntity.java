/*
 * Holds the image reference of the splash advertisement; it is Serializable so it can go into an
 * Intent extra.
 */
package com.misara.entity;

import java.io.Serializable;

/**
 * Splash advertisement image.
 */
public class AdvertisementEntity implements Serializable {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
