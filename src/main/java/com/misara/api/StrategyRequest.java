/*
 * Posts to api3/product/strategy with a user id, a token and fixed paging, then delivers a
 * StrategyListDataEntity to the listener. getNewGL fills the inherited parameter object and calls
 * excute.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.StrategyListDataEntity;

public class StrategyRequest extends BMHttpRequest<StrategyRequest.RequestParameter, StrategyListDataEntity> {

    protected final static String URL = BaseUrl + "api3/product/strategy";

    public StrategyRequest() {
        super(URL);
    }

    /**
     * Always sends num=100 and page=1, so the caller cannot choose the paging. Only userId and
     * token come from the arguments.
     */
    public void getNewGL(String userId, String token, HttpListener<StrategyListDataEntity> httpListener) {
        try {
            this.parameter.setUserId(userId);
            this.parameter.setToken(token);
            this.parameter.setNum(100);
            this.parameter.setPage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(httpListener);
    }


    public static class RequestParameter extends BMHttpPostParameter {
        public RequestParameter(String url) {
            super(url);
        }

        /**
         * userId : 10001
         * num : 5
         * page : 2
         */

        @HttpReq(httpParams = "userId", httpType = HttpReq.HttpType.Post)
        private String userId;
        /**
         * num and page are primitives, so either one is 0 if it was never set.
         */
        @HttpReq(httpParams = "num", httpType = HttpReq.HttpType.Post)
        private int num;
        @HttpReq(httpParams = "page", httpType = HttpReq.HttpType.Post)
        private int page;
        @HttpReq(httpParams = "token", httpType = HttpReq.HttpType.Post)
        private String token;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        @Override
        public Integer getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
