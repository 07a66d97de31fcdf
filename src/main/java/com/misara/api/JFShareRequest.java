/*
 * Fetches share data as a JFShareDataEntity by POSTing to the user shareour endpoint.
 * getScoreShare simply calls excute with the listener, and the nested POST parameter class adds no
 * fields.
 */
package com.misara.api;

import com.library.network.other.HttpListener;
import com.misara.entity.JFShareDataEntity;

public class JFShareRequest extends BMHttpRequest<JFShareRequest.RequestParameter, JFShareDataEntity> {
    protected static final String URL = BaseUrl + "api5/user/shareour";

    public void getScoreShare(HttpListener<JFShareDataEntity> listener) {
        excute(listener);
    }

    public JFShareRequest() {
        super(URL);
    }

    public static class RequestParameter extends BMHttpPostParameter {
        public RequestParameter(String apiurl) {
            super(apiurl);
        }
    }
}
