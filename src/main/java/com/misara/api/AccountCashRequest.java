/*
 * Builds and sends the cash-out request: submitTX copies the amount, payout account, cash type,
 * bank details and fee into the inherited parameter object, then calls excute, and the caller's
 * listener receives a RequestWrapEntity. RequestParameter is a POST parameter set whose annotated
 * fields each carry the key they are paired with. The constructor hands this class's endpoint URL
 * to BMHttpRequest.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.RequestWrapEntity;

/**
 * 申请提现
 */

public class AccountCashRequest extends BMHttpRequest<AccountCashRequest.RequestParameter, RequestWrapEntity> {

    /**
     * Relative path appended to BaseApiUrl with no leading slash; ApiInterface holds the same path
     * as UPDATEUSERACCOUNT_PATH, there with a leading slash.
     */
    protected static final String URL = BaseApiUrl+"v1/account/cash";

    public AccountCashRequest() {
        super(URL);
    }


    /**
     * Every call overwrites all seven annotated fields, so nothing carries over from an earlier
     * submission on the same instance; money is an int while fee is passed as a String.
     */
    public void submitTX(int money,String account,String cashType,String bankId,String bank,String branch,String fee,HttpListener<RequestWrapEntity> httpListener){
        try{
            parameter.setMoney(money);
            parameter.setAccount(account);
            parameter.setCashType(cashType);
            parameter.setBankId(bankId);
            parameter.setBank(bank);
            parameter.setBranch(branch);
            parameter.setFee(fee);

        } catch (Exception e) {
            // A failure in any setter is printed and swallowed, and excute below still runs with
            // whatever fields were set before it.
            e.printStackTrace();
        }
        excute(httpListener);

    }
    /**
     * 请求参数
     */
    public static class RequestParameter extends BMHttpPostParameter {
        public RequestParameter(String url) {
            super(url);
        }

        /**
         * Each annotation gives the key the field is paired with and marks it as a Post parameter;
         * the six fields after this one follow the same pattern.
         */
        @HttpReq(httpParams = "money", httpType = HttpReq.HttpType.Post)
        private int money;

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        @HttpReq(httpParams = "account", httpType = HttpReq.HttpType.Post)
        private String account;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        @HttpReq(httpParams = "cashType", httpType = HttpReq.HttpType.Post)
        private String cashType;

        public String getCashType() {
            return cashType;
        }

        public void setCashType(String cashType) {
            this.cashType = cashType;
        }

        @HttpReq(httpParams = "bankId", httpType = HttpReq.HttpType.Post)
        private String bankId;

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        @HttpReq(httpParams = "bank", httpType = HttpReq.HttpType.Post)
        private String bank;

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        @HttpReq(httpParams = "branch", httpType = HttpReq.HttpType.Post)
        private String branch;

        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        @HttpReq(httpParams = "fee", httpType = HttpReq.HttpType.Post)
        private String fee;

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

    }
}
