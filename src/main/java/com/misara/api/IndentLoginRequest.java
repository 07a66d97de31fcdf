/*
 * Posts a password to the v1 users password endpoint and reports a RequestWrapEntity to the
 * listener. indentlogin stores the password on the nested parameter object, whose single annotated
 * field is the only value this class sets, then calls excute.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.RequestWrapEntity;

public class IndentLoginRequest extends BMHttpRequest<IndentLoginRequest.RequestParameter, RequestWrapEntity> {
    protected static final String URL = BaseApiUrl + "v1/users/password";

    public IndentLoginRequest() {
        super(URL);
    }

    public void indentlogin(boolean flag, String pwd, HttpListener<RequestWrapEntity> listener) {
        try {
            // A setter exception is printed and the request still goes out.
            parameter.setPassword(pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(listener);
    }

    public static class RequestParameter extends BMHttpPostParameter {
        @HttpReq(httpParams = "password", httpType = HttpReq.HttpType.Post)
        private String password;

        public RequestParameter(String apiurl) {
            super(apiurl);
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
