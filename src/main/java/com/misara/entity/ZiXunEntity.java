/*
 * Holds a single integer flag, is_collection, as a public field with a getter and setter.
 */
package com.misara.entity;

public class ZiXunEntity {
    public int is_collection;


    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }
}
