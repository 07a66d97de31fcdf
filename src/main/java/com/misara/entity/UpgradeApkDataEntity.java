/*
 * Extends RequestWrapEntity with an UpgradeApkEntity payload, which stays null until setData is
 * called.
 */
package com.misara.entity;

public class UpgradeApkDataEntity extends RequestWrapEntity {
    private UpgradeApkEntity data;

    public UpgradeApkEntity getData() {
        return data;
    }

    public void setData(UpgradeApkEntity data) {
        this.data = data;
    }
}
