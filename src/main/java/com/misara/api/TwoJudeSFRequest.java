/*
 * Posts a mobile number, a code and a sign to v1/auth/quicklogin, then delivers a JudeSFDataEntity
 * to the listener. judeSF fills the inherited parameter object, adds a fixed version field, then
 * calls excute.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.JudeSFDataEntity;

public class TwoJudeSFRequest extends BMHttpRequest<TwoJudeSFRequest.RequestParameter, JudeSFDataEntity> {
    protected final static String URL = BaseApiUrl + "v1/auth/quicklogin";

    public TwoJudeSFRequest() {
        super(URL);
    }

    /**
     * version is always sent as the string "2", whatever the arguments are. sign is passed through
     * unchanged and is not computed here.
     */
    public void judeSF(String mobile, String code, String sign, HttpListener<JudeSFDataEntity> listener) {
        try {
            this.parameter.setMobile(mobile);
            this.parameter.setCode(code);
            this.parameter.setVersion("2");
            this.parameter.setSign(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if a setter threw, since the catch only prints the trace.
        excute(listener);
    }


    public static class RequestParameter extends BMHttpPostParameter {

        public RequestParameter(String url) {
            super(url);
        }

        /**
         * code : 4379
         * version : 2
         */
        @HttpReq(httpParams = "code", httpType = HttpReq.HttpType.Post)
        private String code;

        /**
         * All four fields are Strings posted under their own names. code and sign carry whatever
         * the caller passed, null included.
         */
        @HttpReq(httpParams = "sign", httpType = HttpReq.HttpType.Post)
        private String sign;
        @HttpReq(httpParams = "version", httpType = HttpReq.HttpType.Post)
        private String version;
        @HttpReq(httpParams = "mobile", httpType = HttpReq.HttpType.Post)
        private String mobile;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }


        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
