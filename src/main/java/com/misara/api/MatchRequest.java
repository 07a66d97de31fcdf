/*
 * Fetches match details by posting a user id and token to the api3/exact/matchdata path under
 * BaseUrl, with the response typed as MatchdataAllEntity. The constructor passes URL to the
 * parent. getMatch copies its two arguments into the inherited parameter object and then calls
 * excute with the listener, which is typed to receive a MatchdataAllEntity.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.annotation.HttpReq.HttpType;
import com.library.network.other.HttpListener;
import com.misara.entity.MatchdataAllEntity;

/**
 * 匹配详情接口
 */
public class MatchRequest extends BMHttpRequest<MatchRequest.RequestParameter, MatchdataAllEntity> {
    protected static final String URL = BaseUrl + "api3/exact/matchdata";//匹配详情
    public static class RequestParameter extends BMHttpPostParameter {


        @HttpReq(httpParams = "userId", httpType = HttpType.Post)
        private String userId;
        @HttpReq(httpParams = "token", httpType = HttpType.Post)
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

        public RequestParameter(String url) {
            super(url);
        }
    }


    public MatchRequest() {
        super(URL);
    }
    /**
     * 匹配详情接口
     */
    public void getMatch(String userId,String token,HttpListener<MatchdataAllEntity> httpListener) {
        try {
            parameter.setUserId(userId);
            parameter.setToken(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // excute runs even if setting the fields failed, because the catch only prints the stack
        // trace. The values stay on this instance until a later call overwrites them.
        excute(httpListener);
    }

}
