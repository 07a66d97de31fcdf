/*
 * Sends a mobile-and-password login and hands the UserLoginDataEntity result to the caller's
 * listener. AccountLogin fills the inherited parameter object and then calls excute.
 * RequestParameter holds the three POST fields.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.UserLoginDataEntity;

/**
 * 登录
 */

public class AccountLoginRequest extends BMHttpRequest<AccountLoginRequest.RequestParameter, UserLoginDataEntity> {


    protected static final String URL = BaseApiUrl+"v1/auth/login";

    public void AccountLogin(String mobile, String password, HttpListener<UserLoginDataEntity> listener){
        try{
            parameter.setMobile(mobile);
            parameter.setPassword(password);
            // version is fixed to the string 2 on every login rather than taken from the caller.
            parameter.setVersion("2");
        } catch (Exception e) {
            // Setter failures are only printed, and excute still runs afterwards.
            e.printStackTrace();
        }
        excute(listener);

    }

    public AccountLoginRequest() {
        super(URL);
    }

    /**
     * 请求参数
     */
    public static class RequestParameter extends BMHttpPostParameter {
        public RequestParameter(String url) {
            super(url);
        }
        @HttpReq(httpParams = "version", httpType = HttpReq.HttpType.Post)
        private String version;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * mobile and password are public as well as having setters, so they can be assigned
         * directly without going through AccountLogin.
         */
        @HttpReq(httpParams = "mobile", httpType = HttpReq.HttpType.Post)
        public String mobile;

        @HttpReq(httpParams = "password", httpType = HttpReq.HttpType.Post)
        public String password;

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
