/*
 * Sends a GET to v1/account/useraccount and hands the parsed UseraccountAllEntity to the listener.
 * The nested parameter class declares no fields, so it adds nothing beyond BMHttpGetParameter.
 */
package com.misara.api;

import com.library.network.other.HttpListener;
import com.misara.entity.UseraccountAllEntity;

public class UserAccountRequest extends BMHttpRequest<UserAccountRequest.RequestParameter, UseraccountAllEntity> {

    protected final static String URL = BaseApiUrl + "v1/account/useraccount";
    public UserAccountRequest() {
        super(URL);
    }

    /**
     * Calls excute directly, because there is nothing to set first.
     */
    public void getAccountMoney(HttpListener<UseraccountAllEntity> httpListener) {
        excute(httpListener);
    }

    public static class RequestParameter extends BMHttpGetParameter {

        public RequestParameter(String url) {
            super(url);
        }
    }
}
