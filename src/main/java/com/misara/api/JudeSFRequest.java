/*
 * Checks an SMS code for a mobile number by POSTing mobile, smscode and version to the user
 * checkcode endpoint, reporting a JudeSFDataEntity to the listener. judeSF fills the nested
 * parameter object, including a fixed version, then calls excute.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.JudeSFDataEntity;

public class JudeSFRequest extends BMHttpRequest<JudeSFRequest.RequestParameter, JudeSFDataEntity> {
    protected static final String URL = BaseUrl + "api3/user/checkcode";

    public JudeSFRequest() {
        super(URL);
    }

    public void judeSF(String mobile, String smscode, HttpListener<JudeSFDataEntity> listener) {
        try {
            parameter.setMobile(mobile);
            parameter.setSmscode(smscode);
            // version is not a method argument: every call stores the literal "2", so changing it
            // affects all callers.
            parameter.setVersion("2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(listener);
    }

    public static class RequestParameter extends BMHttpPostParameter {
        @HttpReq(httpParams = "mobile", httpType = HttpReq.HttpType.Post)
        private String mobile;

        public String getSmscode() {
            return smscode;
        }

        /**
         * The three annotated fields are private and set only through the setters, which judeSF
         * calls before excute.
         */
        @HttpReq(httpParams = "smscode", httpType = HttpReq.HttpType.Post)
        private String smscode;
        @HttpReq(httpParams = "version", httpType = HttpReq.HttpType.Post)
        private String version;

        public RequestParameter(String apiurl) {
            super(apiurl);
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setSmscode(String smscode) {
            this.smscode = smscode;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
