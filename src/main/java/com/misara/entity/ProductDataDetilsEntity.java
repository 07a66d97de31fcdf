/*
 * Extends RequestWrapEntity with a ProductDetilsEntity payload in data, which is null until
 * setData is called.
 */
package com.misara.entity;

public class ProductDataDetilsEntity extends RequestWrapEntity {
    private ProductDetilsEntity data;

    public ProductDetilsEntity getData() {
        return data;
    }

    public void setData(ProductDetilsEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints data through ProductDetilsEntity.toString, or the word null when no payload has
        // been set.
        return "ProductDataDetilsEntity{" +
                "data=" + data +
                '}';
    }
}
