/*
 * Requests an SMS code from api3/sms/send. getSmsCode copies the mobile number and SMS type into
 * the inherited parameter object, then calls excute, and the listener receives an SmsDataEntity.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.SmsDataEntity;

public class SmsRequset extends BMHttpRequest<SmsRequset.RequestParameter, SmsDataEntity> {

    protected final static String URL = BaseUrl + "api3/sms/send";

    public SmsRequset() {
        super(URL);
    }

    /**
     * The arguments come as smsType first and mobile second, which is the reverse of the order the
     * setters run in. Both are Strings, so the compiler cannot catch two swapped arguments at a
     * call site.
     */
    public void getSmsCode(String smsType,String mobile, HttpListener<SmsDataEntity> httpListener) {
        try {
            this.parameter.setMobile(mobile);
            this.parameter.setSmsType(smsType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(httpListener);
    }



    public static class RequestParameter extends BMHttpPostParameter {
        public RequestParameter(String url) {
            super(url);
        }

        /**
         * The fields are public as well as having accessors, so code can assign them directly
         * without the setters.
         */
        @HttpReq(httpParams = "mobile", httpType = HttpReq.HttpType.Post)
        public String mobile;
        @HttpReq(httpParams = "smsType", httpType = HttpReq.HttpType.Post)
        public String smsType;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSmsType() {
            return smsType;
        }

        public void setSmsType(String smsType) {
            this.smsType = smsType;
        }
    }
}
