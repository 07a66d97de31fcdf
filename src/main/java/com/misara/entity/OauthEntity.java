/*
 * Holds one URL string, null until it is set or parsed.
 */
package com.misara.entity;

/**
 * Authorisation page URL.
 */
public class OauthEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
