/*
 * Posts a request to favourite a news or Q&A item at the favouritetheme endpoint. zixunCollection
 * stores token, userId and newsId in the inherited parameter object, then calls excute with the
 * listener. The nested RequestParameter maps each field to a Post key of the same name through
 * HttpReq.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.ZiXunDataEntity;

/**
 * 资讯收藏
 */
public class ZiXunCollectionRequest extends BMHttpRequest<ZiXunCollectionRequest.RequestParameter, ZiXunDataEntity> {
    protected static final String URL = BaseUrl + "api3/favourite/favouritetheme";

    public ZiXunCollectionRequest() {
        super(URL);
    }

    /**
     * The arguments are userId, newsId, token in that order. All three are Strings, so a swapped
     * pair compiles and is posted under the wrong key.
     */
    public void zixunCollection(
            String userId,                //用户唯一id
            String newsId,                //新闻、答疑的id
            String token,                 //用户的Token
            HttpListener<ZiXunDataEntity> httpListener) {
        try {
            parameter.setToken(token); // 登陆
            parameter.setUserId(userId);
            parameter.setNewsId(newsId);

        }catch (Exception e){
            e.printStackTrace();
        }
        // Placed after the catch, so the request starts even if filling the fields threw.
        excute(httpListener);
    }

    public static class RequestParameter extends BMHttpPostParameter {

        /**
         * The fields are public and also have setters, so other code can write them directly
         * without going through zixunCollection.
         */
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
