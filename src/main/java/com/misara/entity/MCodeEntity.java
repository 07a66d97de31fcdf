package com.misara.entity;

/**
 * SMS-code send result: the sign to send back with the code.
 */
public class MCodeEntity {
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
