/*
 * Posts a user's match inputs (balance, balanceTime and toUse) together with userId and token to
 * api5/exacts/match under BaseUrl, and hands a MatchResultEntity to the listener. The nested
 * RequestParameter holds five annotated string fields. getMatchRelust fills all five on the
 * inherited parameter object before calling excute, so each call writes a full set rather than
 * keeping values from an earlier call.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.annotation.HttpReq.HttpType;
import com.library.network.other.HttpListener;
import com.misara.entity.MatchResultEntity;

/**
 * 匹配结果接口
 */
public class MatchResultRequest extends BMHttpRequest<MatchResultRequest.RequestParameter, MatchResultEntity> {
    protected static final String URL = BaseUrl + "api5/exacts/match";//匹配结果
    public static class RequestParameter extends BMHttpPostParameter {

        /**
         * All three match inputs are strings, so callers must format numbers themselves, for
         * example an amount of 5000 as "5000".
         */
        @HttpReq(httpParams = "balance", httpType = HttpType.Post)
        private String balance;
        @HttpReq(httpParams = "balanceTime", httpType = HttpType.Post)
        private String balanceTime;
        @HttpReq(httpParams = "toUse", httpType = HttpType.Post)
        private String toUse;
        @HttpReq(httpParams = "userId", httpType = HttpType.Post)
        private String userId;
        @HttpReq(httpParams = "token", httpType = HttpType.Post)
        private String token;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getBalanceTime() {
            return balanceTime;
        }

        public void setBalanceTime(String balanceTime) {
            this.balanceTime = balanceTime;
        }

        public String getToUse() {
            return toUse;
        }

        public void setToUse(String toUse) {
            this.toUse = toUse;
        }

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


    public MatchResultRequest() {
        super(URL);
    }
    /**
     * 匹配结果接口
     */
    public void getMatchRelust(String userId, String token, String balance, String balanceTime, String toUse, HttpListener<MatchResultEntity> httpListener) {
        try {
            parameter.setUserId(userId);
            parameter.setToken(token);
            parameter.setBalance(balance);
            parameter.setBalanceTime(balanceTime);
            parameter.setToUse(toUse);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The catch only prints a stack trace, so excute is still called if a setter throws.
        excute(httpListener);
    }

}
