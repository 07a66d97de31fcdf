/*
 * Changes a user's password by posting userId, token and the new password to api3/user/editpwd
 * under BaseUrl, with the reply read as a RequestWrapEntity. modifyOk writes the three values into
 * the inherited parameter object and only then calls excute with the listener.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.annotation.HttpReq.HttpType;
import com.library.network.other.HttpListener;
import com.misara.entity.RequestWrapEntity;

/**
 * 修改密码接口
 */
public class ModifyPasswordRequest extends BMHttpRequest<ModifyPasswordRequest.RequestParameter, RequestWrapEntity> {
    protected static final String URL = BaseUrl + "api3/user/editpwd";//修改密码
    public static class RequestParameter extends BMHttpPostParameter {


        @HttpReq(httpParams = "userId", httpType = HttpType.Post)
        private String userId;
        @HttpReq(httpParams = "token", httpType = HttpType.Post)
        private String token;
        /**
         * The password is stored exactly as it is passed to modifyOk; nothing in this class
         * transforms it.
         */
        @HttpReq(httpParams = "password", httpType = HttpType.Post)
        private String password;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public RequestParameter(String url) {
            super(url);
        }
    }


    public ModifyPasswordRequest() {
        super(URL);
    }
    /**
     * 修改密码接口
     */
    public void modifyOk(String userId,String token,String password,HttpListener<RequestWrapEntity> httpListener) {
        try {
            parameter.setUserId(userId);
            parameter.setToken(token);
            parameter.setPassword(password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(httpListener);
    }

}
