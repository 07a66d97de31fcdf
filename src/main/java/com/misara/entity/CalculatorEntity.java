/*
 * Plain holder for one platform's loan-calculator settings. The interest algorithm and rate are
 * strings, the amount and period bounds and the other codes are ints, and loan_money and loan_term
 * are string lists. Getters and setters read and write the fields directly with no checks, so
 * nothing here keeps loan_min at or below loan_max, or period_min at or below period_max. Int
 * fields start at 0, and the strings and lists start at null.
 */
package com.misara.entity;

import java.util.List;

public class CalculatorEntity {
    private int platform_id;//平台id
    private String interest_alg;//利息算法
    private String interest_rate;//利率
    private int avg_quota;//额度
    private int pay_method;//支付方式
    private int loan_min;// 	最低贷款金额
    private int loan_max;//最高贷款金额
    private int period_min;//   最小贷款周期
    private int period_max;//   最大贷款周期
    private int interest_alg_num;//   利息算法
    private String method;// 还款方式
    /**
     * Held as strings, unlike the int bounds loan_min and loan_max; nothing here converts between
     * them.
     */
    private List<String> loan_money;
    private List<String> loan_term;

    @Override
    public String toString() {
        // Lists every field in declaration order and quotes only the three String fields. An unset
        // String prints as 'null' inside quotes, for example interest_alg='null', while an unset
        // list prints as loan_money=null.
        return "CalculatorEntity{" +
                "platform_id=" + platform_id +
                ", interest_alg='" + interest_alg + '\'' +
                ", interest_rate='" + interest_rate + '\'' +
                ", avg_quota=" + avg_quota +
                ", pay_method=" + pay_method +
                ", loan_min=" + loan_min +
                ", loan_max=" + loan_max +
                ", period_min=" + period_min +
                ", period_max=" + period_max +
                ", interest_alg_num=" + interest_alg_num +
                ", method='" + method + '\'' +
                ", loan_money=" + loan_money +
                ", loan_term=" + loan_term +
                '}';
    }

    public int getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(int platform_id) {
        this.platform_id = platform_id;
    }

    public String getInterest_alg() {
        return interest_alg;
    }

    public void setInterest_alg(String interest_alg) {
        this.interest_alg = interest_alg;
    }

    public String getInterest_rate() {
        return interest_rate;
    }

    public void setInterest_rate(String interest_rate) {
        this.interest_rate = interest_rate;
    }

    public int getAvg_quota() {
        return avg_quota;
    }

    public void setAvg_quota(int avg_quota) {
        this.avg_quota = avg_quota;
    }

    public int getPay_method() {
        return pay_method;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    public int getLoan_min() {
        return loan_min;
    }

    public void setLoan_min(int loan_min) {
        this.loan_min = loan_min;
    }

    public int getLoan_max() {
        return loan_max;
    }

    public void setLoan_max(int loan_max) {
        this.loan_max = loan_max;
    }

    public int getPeriod_min() {
        return period_min;
    }

    public void setPeriod_min(int period_min) {
        this.period_min = period_min;
    }

    public int getPeriod_max() {
        return period_max;
    }

    public void setPeriod_max(int period_max) {
        this.period_max = period_max;
    }

    public int getInterest_alg_num() {
        return interest_alg_num;
    }

    public void setInterest_alg_num(int interest_alg_num) {
        this.interest_alg_num = interest_alg_num;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public List<String> getLoan_money() {
        return loan_money;
    }

    public void setLoan_money(List<String> loan_money) {
        this.loan_money = loan_money;
    }

    public List<String> getLoan_term() {
        return loan_term;
    }

    public void setLoan_term(List<String> loan_term) {
        this.loan_term = loan_term;
    }
}
