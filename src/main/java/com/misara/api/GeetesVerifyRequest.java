/*
 * Sends the result of a captcha check to the geetes verify endpoint and reports a
 * RequestWrapEntity to the listener. getCheckSecond takes the challenge, validate and seccode
 * strings plus a type, stores each on the nested parameter object and then calls excute. The
 * parameter fields are named after the Post parameters they carry, and the accessors keep the
 * underscores.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.RequestWrapEntity;

public class GeetesVerifyRequest extends BMHttpRequest<GeetesVerifyRequest.RequestParameter, RequestWrapEntity> {
    protected static final String URL = BaseUrl + "api5/geetes/verify";

    public GeetesVerifyRequest() {
        super(URL);
    }

    /*
     *geetest_challenge 验证流水号
     * geetest_validate 验证的随机值
     *geetest_seccode 验证码校验串
     * type 验证类型
     */
    public void getCheckSecond(String challenge, String validate, String seccode, String type, HttpListener<RequestWrapEntity> listener) {
        // Each argument maps to one field in call order: challenge, validate, seccode, type. A
        // setter exception is printed and excute still runs, so a partial set of values can be
        // sent.
        try {
            parameter.setGeetest_challenge(challenge);
            parameter.setGeetest_validate(validate);
            parameter.setGeetest_seccode(seccode);
            parameter.setType(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(listener);
    }

    public static class RequestParameter extends BMHttpPostParameter {
        public RequestParameter(String apiurl) {
            super(apiurl);
        }

        /**
         * These four fields are public, so other code can write them directly as well as through
         * the setters below.
         */
        @HttpReq(httpParams = "geetest_challenge", httpType = HttpReq.HttpType.Post)
        public String geetest_challenge;
        @HttpReq(httpParams = "geetest_validate", httpType = HttpReq.HttpType.Post)
        public String geetest_validate;
        @HttpReq(httpParams = "geetest_seccode", httpType = HttpReq.HttpType.Post)
        public String geetest_seccode;
        @HttpReq(httpParams = "type", httpType = HttpReq.HttpType.Post)
        public String type;

        public String getGeetest_challenge() {
            return geetest_challenge;
        }

        public void setGeetest_challenge(String geetest_challenge) {
            this.geetest_challenge = geetest_challenge;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getGeetest_seccode() {
            return geetest_seccode;
        }

        public void setGeetest_seccode(String geetest_seccode) {
            this.geetest_seccode = geetest_seccode;
        }

        public String getGeetest_validate() {
            return geetest_validate;
        }

        public void setGeetest_validate(String geetest_validate) {
            this.geetest_validate = geetest_validate;
        }
    }
}
