/*
 * Fetches the user's identity records as a FetchidentDataEntity by POSTing userId and token to the
 * user fetchidentities endpoint. getXYXX sets both values on the nested parameter object and then
 * calls excute with the listener. It mirrors FetchbasicsRequest apart from the URL and the result
 * type.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.FetchidentDataEntity;

public class FetchidentRequest extends BMHttpRequest<FetchidentRequest.RequestParameter, FetchidentDataEntity> {
    protected static final String URL = BaseUrl + "api5/user/fetchidentities";

    public FetchidentRequest() {
        super(URL);
    }

    /**
     * No check is made on userId or token. A setter exception is only printed, and the request is
     * sent either way.
     */
    public void getXYXX(String userId,String token, HttpListener<FetchidentDataEntity> listener) {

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
