/*
 * Holds one row of the cash-account log: a remark, a creation time and an amount, all kept as
 * text, plus the integer color_sign. The amount stays a String, so any sum or comparison must
 * parse it first.
 */
package com.misara.entity;

/**
 * One cash-account log row.
 */
public class AccountlogEntity {
    private String remark;
    private String create_at;
    private String money;
    /**
     * As an int, this reads 0 when unset.
     */
    private int color_sign;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getColor_sign() {
        return color_sign;
    }

    public void setColor_sign(int color_sign) {
        this.color_sign = color_sign;
    }
}
