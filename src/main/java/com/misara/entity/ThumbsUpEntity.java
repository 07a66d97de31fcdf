/*
 * Holds is_useful as an int rather than a boolean, so it reads 0 until set and accepts any int.
 */
package com.misara.entity;

public class ThumbsUpEntity {
    private int is_useful;

    public int getIs_useful() {
        return is_useful;
    }

    public void setIs_useful(int is_useful) {
        this.is_useful = is_useful;
    }
}
