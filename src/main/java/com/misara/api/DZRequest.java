/*
 * Sends a POST to the comment "useful" endpoint to mark a comment, carrying a user id, a token and
 * a comment id. The caller passes those values to dianzan, which copies them onto the inherited
 * parameter object and then calls excute with the listener, whose result type is
 * ThumbsUpDataEntity.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.ThumbsUpDataEntity;

public class DZRequest extends BMHttpRequest<DZRequest.RequestParameter, ThumbsUpDataEntity> {
    protected static final String URL = BaseUrl + "api4/comment/useful";

    public DZRequest() {
        super(URL);
    }

    /**
     * The values are stored before excute runs. A setter failure is only printed, so the request
     * is still sent with whatever fields were set.
     */
    public void dianzan(String commentId, String userID, String token, HttpListener<ThumbsUpDataEntity> listener) {
        try {
            parameter.setToken(token);
            parameter.setUserId(userID);
            parameter.setCommentId(commentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(listener);
    }

    public static class RequestParameter extends BMHttpPostParameter {


        /**
         * Each annotated field is tagged with the quoted name and the Post type.
         */
        @HttpReq(httpParams = "userId", httpType = HttpReq.HttpType.Post)
        private String userId;
        @HttpReq(httpParams = "token", httpType = HttpReq.HttpType.Post)
        private String token;
        @HttpReq(httpParams = "commentId", httpType = HttpReq.HttpType.Post)
        private String commentId;

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public RequestParameter(String apiurl) {
            super(apiurl);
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

    }
}
