/*
 * Loads one news item by id as a FetchnewsAllEntity, POSTing newsId and, when available, userId
 * and token. fetchApplinkNewsId fills the nested parameter object and then calls excute so the
 * listener gets the result.
 */
package com.misara.api;

import android.text.TextUtils;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.FetchnewsAllEntity;

public class FetchnewsRequest extends BMHttpRequest<FetchnewsRequest.RequestParameter, FetchnewsAllEntity> {
    protected static final String URL = BaseUrl + "api5/news/fetchnews";

    public FetchnewsRequest() {
        super(URL);
    }

    public void fetchApplinkNewsId(String userId, String token, String newId, HttpListener<FetchnewsAllEntity> listener) {

        try {
            // userId and token are set only when non-empty, so an anonymous call leaves them
            // unset, which is null on a new instance. If the same request object is reused,
            // earlier values stay in place.
            if (!TextUtils.isEmpty(userId))
                parameter.setUserId(userId);
            if (!TextUtils.isEmpty(token))
                parameter.setToken(token);
            // newsId is assigned on every call, even when it is null or empty.
            parameter.setNewsId(newId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try, so a setter exception, which is only printed, does not stop the
        // request.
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
        @HttpReq(httpParams = "newsId", httpType = HttpReq.HttpType.Post)
        private String newsId;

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

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }
    }
}
