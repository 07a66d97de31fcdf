/*
 * Posts a user-info lookup to the api3/user/showinfo endpoint and hands the reply, parsed as
 * ChangeShenFenDataEntity, to the caller's listener. getUserInfo fills the parameter object
 * inherited from BMHttpRequest and then calls excute. The nested RequestParameter holds the four
 * POST fields.
 */
package com.misara.api;

import android.text.TextUtils;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.ChangeShenFenDataEntity;

public class ShowInfoRequest extends BMHttpRequest<ShowInfoRequest.RequestParameter, ChangeShenFenDataEntity> {

    /**
     * Built once at class initialization from the inherited BaseUrl prefix, then passed to the
     * superclass constructor.
     */
    protected final static String URL = BaseUrl + "api3/user/showinfo";

    public ShowInfoRequest() {
        super(URL);
    }

    /**
     * userId and token are always assigned, even when null or empty. username and indent are
     * assigned only when non-empty, so an empty argument leaves that field holding whatever value
     * the parameter object already had.
     */
    public void getUserInfo(String userId, String token, String username, String indent, HttpListener<ChangeShenFenDataEntity> httpListener) {
        try {
            this.parameter.setUserId(userId);
            this.parameter.setToken(token);
            if (!TextUtils.isEmpty(username)) {
                this.parameter.setUsername(username);
            }

            if (!TextUtils.isEmpty(indent)) {
                this.parameter.setIndent(indent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after the try block whether or not a setter threw, because the catch only prints
        // the stack trace.
        excute(httpListener);
    }


    public static class RequestParameter extends BMHttpPostParameter {
        /**
         * userId : 10027
         */

        @HttpReq(httpParams = "userId", httpType = HttpReq.HttpType.Post)
        private String userId;
        @HttpReq(httpParams = "username", httpType = HttpReq.HttpType.Post)
        private String username;
        @HttpReq(httpParams = "token", httpType = HttpReq.HttpType.Post)
        private String token;
        @HttpReq(httpParams = "indent", httpType = HttpReq.HttpType.Post)
        private String indent;

        public RequestParameter(String url) {
            super(url);
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getIndent() {
            return indent;
        }

        public void setIndent(String indent) {
            this.indent = indent;
        }
    }
}
