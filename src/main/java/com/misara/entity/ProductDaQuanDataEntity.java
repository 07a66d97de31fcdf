/*
 * Extends RequestWrapEntity with one typed data field holding a ProductDaQuanEntity, which stays
 * null until setData is called.
 */
package com.misara.entity;

public class ProductDaQuanDataEntity extends RequestWrapEntity {
    private ProductDaQuanEntity data;

    public ProductDaQuanEntity getData() {
        return data;
    }

    public void setData(ProductDaQuanEntity data) {
        this.data = data;
    }
}
