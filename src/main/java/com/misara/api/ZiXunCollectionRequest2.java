/*
 * Sends the same favourite request as ZiXunCollectionRequest: same favouritetheme path, same three
 * Post keys, through its own nested RequestParameter. The only difference in the shown code is the
 * argument order of zixunCollection.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.ZiXunDataEntity;

public class ZiXunCollectionRequest2 extends BMHttpRequest<ZiXunCollectionRequest2.RequestParameter, ZiXunDataEntity> {
    protected static final String URL = BaseUrl + "api3/favourite/favouritetheme";

    public ZiXunCollectionRequest2() {
        super(URL);
    }

    /**
     * Here the order is userId, token, newsId, whereas ZiXunCollectionRequest takes newsId second.
     * Since all three are Strings, calling this class with the other class's order compiles and
     * posts token and newsId under each other's keys.
     */
    public void zixunCollection(
            String userId,                //用户唯一id
            String token,                 //用户的Token
            String newsId,                //新闻、答疑的id

            HttpListener<ZiXunDataEntity> httpListener) {
        try {
            parameter.setToken(token); // 登陆
            parameter.setUserId(userId);
            parameter.setNewsId(newsId);

        }catch (Exception e){
            e.printStackTrace();
        }
        // Placed after the catch, so the request starts even if a setter threw.
        excute(httpListener);
    }

    public static class RequestParameter extends BMHttpPostParameter {

        @HttpReq(httpParams = "userId", httpType = HttpReq.HttpType.Post)
        public String userId;

        @HttpReq(httpParams = "newsId", httpType = HttpReq.HttpType.Post)
        public String newsId;

        @HttpReq(httpParams = "token", httpType = HttpReq.HttpType.Post)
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

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }


    }

}
