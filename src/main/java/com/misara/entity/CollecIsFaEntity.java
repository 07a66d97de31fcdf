/*
 * Holds one int flag, is_collection, which is 0 until set; nothing here limits its values.
 */
package com.misara.entity;

public class CollecIsFaEntity {
    public int is_collection;

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }
}
