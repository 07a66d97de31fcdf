/*
 * Fetches a user's basic profile data as a FetchbasicsDataEntity, POSTing userId and token to the
 * user fetchbasics endpoint. getFetchbasicsInfo copies both values onto the nested parameter
 * object and then calls excute, which hands the result to the listener.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.FetchbasicsDataEntity;

public class FetchbasicsRequest extends BMHttpRequest<FetchbasicsRequest.RequestParameter, FetchbasicsDataEntity> {
    protected static final String URL = BaseUrl + "api5/user/fetchbasics";

    public FetchbasicsRequest() {
        super(URL);
    }

    /**
     * Both values are stored as passed, including null or empty. An exception from the setters is
     * printed and excute still runs.
     */
    public void getFetchbasicsInfo(String userId, String token, HttpListener<FetchbasicsDataEntity> listener) {

        try {
            parameter.setUserId(userId);
            parameter.setToken(token);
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
         * Each field's annotation gives the Post parameter name it is tied to.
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
