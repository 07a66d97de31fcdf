/*
 * Upgrade reply: the version text, the download URL, the upgrade notes and the is_upload mode.
 */
package com.misara.entity;

/**
 * App upgrade info; is_upload 1 = optional, 2 = forced.
 */
public class UpgradeApkEntity {
    /**
     * A string, so comparing it with the installed version needs parsing first.
     */
    private String version_code;
    private String app_url;
    private String upgrade_point;
    /**
     * Reads 0 when the reply omits it, which is neither of the two values the class comment
     * defines.
     */
    private int is_upload;

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getUpgrade_point() {
        return upgrade_point;
    }

    public void setUpgrade_point(String upgrade_point) {
        this.upgrade_point = upgrade_point;
    }

    public int getIs_upload() {
        return is_upload;
    }

    public void setIs_upload(int is_upload) {
        this.is_upload = is_upload;
    }
}
