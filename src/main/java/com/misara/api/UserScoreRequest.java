/*
 * Posts to v1/credit with a parameter class that declares no fields of its own, and delivers a
 * UserScoreDataEntity to the listener.
 */
package com.misara.api;

import com.library.network.other.HttpListener;
import com.misara.entity.UserScoreDataEntity;

public class UserScoreRequest extends BMHttpRequest<UserScoreRequest.RequestParameter, UserScoreDataEntity> {

    protected final static String URL = BaseApiUrl + "v1/credit";

    public UserScoreRequest() {
        super(URL);
    }

    /**
     * Calls excute directly. The request goes through BMHttpPostParameter even though no fields
     * are added.
     */
    public void getScoreUser(HttpListener<UserScoreDataEntity> httpListener) {
        excute(httpListener);
    }

    public static class RequestParameter extends BMHttpPostParameter {
        public RequestParameter(String url) {
            super(url);
        }
    }
}
