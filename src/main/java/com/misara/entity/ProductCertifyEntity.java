/*
 * Holds an int certifySign and two name strings, real_name and certifyName, as a plain mutable
 * bean. Unset fields read as 0 or null, and the setters accept any value without checks.
 */
package com.misara.entity;

public class ProductCertifyEntity {
    private int certifySign;
    private String real_name;
    private String certifyName;


    public int getCertifySign() {
        return certifySign;
    }

    public void setCertifySign(int certifySign) {
        this.certifySign = certifySign;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getCertifyName() {
        return certifyName;
    }

    public void setCertifyName(String certifyName) {
        this.certifyName = certifyName;
    }
}
