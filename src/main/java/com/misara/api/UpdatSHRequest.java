/*
 * Posts a user's certification values to api5/user/updatecertificates and delivers an
 * UpdataBaseDataEntity to the listener. submitAutoSH copies eight String arguments into the
 * inherited parameter object, then calls excute. Several arguments are posted under names
 * different from their own, so the setter calls in submitAutoSH decide which server field receives
 * each value.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.UpdataBaseDataEntity;

public class UpdatSHRequest extends BMHttpRequest<UpdatSHRequest.RequestParameter, UpdataBaseDataEntity> {

    protected final static String URL = BaseUrl + "api5/user/updatecertificates";

    public UpdatSHRequest() {
        super(URL);
    }

    /**
     * The mapping as coded is: tipuxinshenfen goes to zhimaCertify, rengmingyinhangCertify goes to
     * peopleBankReport, and huabeiCertify goes to creditMoney. providentFundCertify goes to
     * providentFundMoney. userId, token, taobaoCertify and jingdongCertify keep their names. Every
     * field is assigned, so a null argument sets that field to null.
     */
    public void submitAutoSH(String userId, String token, String taobaoCertify, String jingdongCertify, String tipuxinshenfen, String rengmingyinhangCertify, String huabeiCertify, String providentFundCertify, HttpListener<UpdataBaseDataEntity> httpListener) {
        try {
            this.parameter.setUserId(userId);
            this.parameter.setToken(token);
            this.parameter.setTaobaoCertify(taobaoCertify);
            this.parameter.setJingdongCertify(jingdongCertify);
            // The argument order matches the setter order. All eight are Strings, however, so two
            // arguments swapped at a call site compile without error and each value is posted
            // under the other's name.
            this.parameter.setZhimaCertify(tipuxinshenfen);
            this.parameter.setPeopleBankReport(rengmingyinhangCertify);
            this.parameter.setCreditMoney(huabeiCertify);
            this.parameter.setProvidentFundMoney(providentFundCertify);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called after all eight setters, or after whichever ones ran before an exception, since
        // the catch only prints.
        excute(httpListener);
    }


    /**
     * Holds the eight POST fields, each tagged with the name it is sent under.
     */
    public static class RequestParameter extends BMHttpPostParameter {
        public RequestParameter(String url) {
            super(url);
        }

        /**
         * userId : 15
         * taobaoCertify : 15
         * jingdongCertify : 授权成功
         * peopleBankReport : 2
         * creditMoney : 授权成功
         * providentFundMoney : 授权成功
         */

        @HttpReq(httpParams = "userId", httpType = HttpReq.HttpType.Post)
        private String userId;
        @HttpReq(httpParams = "token", httpType = HttpReq.HttpType.Post)
        private String token;
        @HttpReq(httpParams = "taobaoCertify", httpType = HttpReq.HttpType.Post)
        private String taobaoCertify;
        @HttpReq(httpParams = "jingdongCertify", httpType = HttpReq.HttpType.Post)
        private String jingdongCertify;
        /**
         * Filled from the tipuxinshenfen argument of submitAutoSH, not from an argument of the
         * same name.
         */
        @HttpReq(httpParams = "zhimaCertify", httpType = HttpReq.HttpType.Post)
        private String zhimaCertify;
        @HttpReq(httpParams = "peopleBankReport", httpType = HttpReq.HttpType.Post)
        private String peopleBankReport;
        /**
         * creditMoney and providentFundMoney take the huabeiCertify and providentFundCertify
         * arguments. Despite their names, both are Strings holding whatever text the caller
         * passes, and they are not numbers.
         */
        @HttpReq(httpParams = "creditMoney", httpType = HttpReq.HttpType.Post)
        private String creditMoney;
        @HttpReq(httpParams = "providentFundMoney", httpType = HttpReq.HttpType.Post)
        private String providentFundMoney;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getTaobaoCertify() {
            return taobaoCertify;
        }

        public void setTaobaoCertify(String taobaoCertify) {
            this.taobaoCertify = taobaoCertify;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getJingdongCertify() {
            return jingdongCertify;
        }

        public void setJingdongCertify(String jingdongCertify) {
            this.jingdongCertify = jingdongCertify;
        }

        public String getZhimaCertify() {
            return zhimaCertify;
        }

        public void setZhimaCertify(String zhimaCertify) {
            this.zhimaCertify = zhimaCertify;
        }

        public String getPeopleBankReport() {
            return peopleBankReport;
        }

        public void setPeopleBankReport(String peopleBankReport) {
            this.peopleBankReport = peopleBankReport;
        }

        public String getCreditMoney() {
            return creditMoney;
        }

        public void setCreditMoney(String creditMoney) {
            this.creditMoney = creditMoney;
        }

        public String getProvidentFundMoney() {
            return providentFundMoney;
        }

        public void setProvidentFundMoney(String providentFundMoney) {
            this.providentFundMoney = providentFundMoney;
        }
    }
}
