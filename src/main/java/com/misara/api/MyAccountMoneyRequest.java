/*
 * Loads the account's credit and money summary with a GET to v1/credit/index under BaseApiUrl,
 * typed as UserMoneyAllEntity. Its RequestParameter declares no fields of its own, so
 * getMyScoreMoney only calls excute with the listener.
 */
package com.misara.api;

import com.library.network.other.HttpListener;
import com.misara.entity.UserMoneyAllEntity;

public class MyAccountMoneyRequest extends BMHttpRequest<MyAccountMoneyRequest.RequestParameter, UserMoneyAllEntity> {
    protected static final String URL = BaseApiUrl + "v1/credit/index";//我的账户
    public static class RequestParameter extends BMHttpGetParameter {

        public RequestParameter(String url) {
            super(url);
        }
    }


    public MyAccountMoneyRequest() {
        super(URL);
    }
    /**
     * 我的账户接口
     */
    public void getMyScoreMoney(HttpListener<UserMoneyAllEntity> httpListener) {
        excute(httpListener);
    }

}
