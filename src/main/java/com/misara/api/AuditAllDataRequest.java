/*
 * Posts a user id and token and passes the AuditAllDataEntity reply to the listener. Unlike the
 * other requests here it builds its URL from BaseUrl and an api5 path rather than BaseApiUrl and
 * v1. getAuditInfo sets both fields and then calls excute.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.AuditAllDataEntity;

public class AuditAllDataRequest extends BMHttpRequest<AuditAllDataRequest.RequestParameter, AuditAllDataEntity> {

    protected static final String URL = BaseUrl+"api5/user/fetchcertificates";

    public AuditAllDataRequest() {
        super(URL);
    }


    public void getAuditInfo(String userId, String token,HttpListener<AuditAllDataEntity> httpListener) {
        try{
            parameter.setUserId(userId);
            parameter.setToken(token);
        } catch (Exception e) {
            // A failure setting either field is printed, and excute is still called.
            e.printStackTrace();
        }
        excute(httpListener);

    }

    /**
     * 请求参数
     */
    public static class RequestParameter extends BMHttpPostParameter  {
        public RequestParameter(String url) {
            super(url);
        }

        /**
         * Both the id and the token are marked as Post parameters under these keys, alongside each
         * other in the same parameter set.
         */
        @HttpReq(httpParams = "userId", httpType = HttpReq.HttpType.Post)
        private String userId;
        @HttpReq(httpParams = "token", httpType = HttpReq.HttpType.Post)
        private String token;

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
    }
}
