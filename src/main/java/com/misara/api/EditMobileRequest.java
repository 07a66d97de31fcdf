/*
 * Posts a change of the account's mobile number to the editmobile endpoint, along with the SMS
 * code and the token. modiPhone fills the four fields of the nested parameter object and then
 * calls excute, which reports a RequestWrapEntity to the given listener. The parameter class only
 * holds these values, and each of its fields carries an HttpReq annotation naming the Post
 * parameter it stands for.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.RequestWrapEntity;

public class EditMobileRequest extends BMHttpRequest<EditMobileRequest.RequestParameter, RequestWrapEntity> {
    protected static final String URL = BaseUrl + "api3/user/editmobile";

    public EditMobileRequest() {
        super(URL);
    }

    /**
     * The first argument is sent as userId. excute runs outside the try, so the
     * request goes out even if a setter throws.
     */
    public void modiPhone(String userId, String newMobile, String smscode, String Token, HttpListener<RequestWrapEntity> listener) {
        try {
            parameter.setUserId(userId);
            parameter.setNewMobile(newMobile);
            parameter.setToken(Token);
            parameter.setSmscode(smscode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(listener);
    }

    /**
     * Holds the four Post values: userId, smscode, newMobile and token. Each field's annotation
     * gives the Post parameter name tied to it, and the setters are the only way modiPhone fills
     * them.
     */
    public static class RequestParameter extends BMHttpPostParameter {
        @HttpReq(httpParams = "userId", httpType = HttpReq.HttpType.Post)
        private String userId;
        @HttpReq(httpParams = "smscode", httpType = HttpReq.HttpType.Post)
        private String smscode;
        @HttpReq(httpParams = "newMobile", httpType = HttpReq.HttpType.Post)
        private String newMobile;
        @HttpReq(httpParams = "token", httpType = HttpReq.HttpType.Post)
        private String token;

        public RequestParameter(String apiurl) {
            super(apiurl);
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSmscode() {
            return smscode;
        }

        public void setSmscode(String smscode) {
            this.smscode = smscode;
        }

        public String getNewMobile() {
            return newMobile;
        }

        public void setNewMobile(String newMobile) {
            this.newMobile = newMobile;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
