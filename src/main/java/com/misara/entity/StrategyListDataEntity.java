/*
 * Extends RequestWrapEntity with a StrategyListEntity payload, which stays null until setData is
 * called.
 */
package com.misara.entity;

public class StrategyListDataEntity extends RequestWrapEntity {
    private StrategyListEntity data;

    public StrategyListEntity getData() {
        return data;
    }

    public void setData(StrategyListEntity data) {
        this.data = data;
    }
}
