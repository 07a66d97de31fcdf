/*
 * Plain {id, value} bean; LoadTypeHaveEntity extends it unchanged, so both tag kinds share these
 * getters and setters.
 */
package com.misara.entity;

/**
 * A loan-condition tag: id and label.
 */
public class LoadTypeXYEntity {
    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
