/*
 * Plain holder for six string fields: credit_money, zhima_certify, taobao_certify,
 * jingdong_certify, people_bank_report and provident_fund_money. Each getter and setter reads or
 * replaces its field directly, with no validation or conversion. Because every value is kept as a
 * String, any numeric reading, such as of credit_money, is left to the caller. A field that is
 * never set stays null.
 */
package com.misara.entity;

public class AuditDataEntity {
    private  String credit_money;
    private String zhima_certify;
    private String taobao_certify;
    private String jingdong_certify;
    private String people_bank_report;
    private String provident_fund_money;

    public String getCredit_money() {
        return credit_money;
    }

    public void setCredit_money(String credit_money) {
        this.credit_money = credit_money;
    }

    public String getPeople_bank_report() {
        return people_bank_report;
    }

    public void setPeople_bank_report(String people_bank_report) {
        this.people_bank_report = people_bank_report;
    }

    public String getTaobao_certify() {
        return taobao_certify;
    }

    public void setTaobao_certify(String taobao_certify) {
        this.taobao_certify = taobao_certify;
    }

    public String getZhima_certify() {
        return zhima_certify;
    }

    public void setZhima_certify(String zhima_certify) {
        this.zhima_certify = zhima_certify;
    }

    public String getJingdong_certify() {
        return jingdong_certify;
    }

    public void setJingdong_certify(String jingdong_certify) {
        this.jingdong_certify = jingdong_certify;
    }

    public String getProvident_fund_money() {
        return provident_fund_money;
    }

    public void setProvident_fund_money(String provident_fund_money) {
        this.provident_fund_money = provident_fund_money;
    }
}
