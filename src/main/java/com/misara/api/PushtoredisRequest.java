/*
 * Sends a push registrationId, together with userId and token, by posting them to
 * jpush/pushtoredis under BaseUrl, and reads the reply as a RequestWrapEntity. sendJG copies the
 * three values into the inherited parameter object and then calls excute with the listener.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.annotation.HttpReq.HttpType;
import com.library.network.other.HttpListener;
import com.misara.entity.RequestWrapEntity;

/**
 * 发送JPUSH接口
 */
public class PushtoredisRequest extends BMHttpRequest<PushtoredisRequest.RequestParameter, RequestWrapEntity> {
    protected static final String URL = BaseUrl + "jpush/pushtoredis";//发送JPUSH
    public static class RequestParameter extends BMHttpPostParameter {


        /**
         * These fields are public, so any code holding the parameter object can change them
         * directly between the setter calls and the send.
         */
        @HttpReq(httpParams = "userId", httpType = HttpType.Post)
        public String userId;
        @HttpReq(httpParams = "registrationId", httpType = HttpType.Post)
        public String registrationId;
        @HttpReq(httpParams = "token", httpType = HttpType.Post)
        public String token;
        public RequestParameter(String url) {
            super(url);
        }
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRegistrationId() {
            return registrationId;
        }

        public void setRegistrationId(String registrationId) {
            this.registrationId = registrationId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }


    public PushtoredisRequest() {
        super(URL);
    }

    /**
     * RegistrationID is set last, after userId and token. The order of these setters does not
     * change the result, because each one writes a separate field.
     */
    public void sendJG(String userId,String RegistrationID,String token,HttpListener<RequestWrapEntity> httpListener) {
        try {
            parameter.setUserId(userId);
            parameter.setToken(token);
            parameter.setRegistrationId(RegistrationID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(httpListener);
    }

}
