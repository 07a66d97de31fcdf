/*
 * One row of the withdrawal ticker: a mobile number and a total, both kept as text; total is not
 * parsed here, so formatting it is up to whatever displays it.
 */
package com.misara.entity;

/**
 * One withdrawal ticker row.
 */
public class CrashMoneyAccountEntity {
    private String mobile;
    private String total;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
