/*
 * Resets an account password for a mobile number, POSTing mobile and password to the user
 * forgetpwd endpoint, and parses the reply as a UserLoginDataEntity. forgetpwd copies its two
 * arguments onto the nested parameter object and calls excute with the listener.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.UserLoginDataEntity;

public class ForgetpwdRequest extends BMHttpRequest<ForgetpwdRequest.RequestParameter, UserLoginDataEntity> {

    protected static final String URL = BaseUrl + "api3/user/forgetpwd";

    /**
     * The first argument is stored as mobile and the second as password. No code or token is added
     * in this class, and a setter exception is printed before excute runs anyway.
     */
    public void forgetpwd(String phoneNum, String password, HttpListener<UserLoginDataEntity> listener) {
        try {
            parameter.setPassword(password);
            parameter.setMobile(phoneNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(listener);
    }

    public ForgetpwdRequest() {
        super(URL);
    }

    public static class RequestParameter extends BMHttpPostParameter {
        public RequestParameter(String apiurl) {
            super(apiurl);
        }

        @HttpReq(httpParams = "password", httpType = HttpReq.HttpType.Post)
        private String password;
        @HttpReq(httpParams = "mobile", httpType = HttpReq.HttpType.Post)
        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
