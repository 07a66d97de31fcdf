/*
 * Extends RequestWrapEntity with one JFShareEntity data field, null until setData is called.
 */
package com.misara.entity;

public class JFShareDataEntity extends RequestWrapEntity {

    public JFShareEntity getData() {
        return data;
    }

    public void setData(JFShareEntity data) {
        this.data = data;
    }

    private JFShareEntity data;
}
