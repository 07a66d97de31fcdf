/*
 * Fetches the account rules with a GET request that carries no parameters: getRule calls excute
 * directly, and RequestParameter declares no annotated fields.
 */
package com.misara.api;

import com.library.network.other.HttpListener;
import com.misara.entity.AccountRuleAllEntity;

public class AccountRuleRequest extends BMHttpRequest<AccountRuleRequest.RequestParameter, AccountRuleAllEntity> {

    protected static final String URL = BaseApiUrl+"v1/account/rule";

    public AccountRuleRequest() {
        super(URL);
    }


    /**
     * Nothing is set before sending, so every call builds the same request.
     */
    public void getRule(HttpListener<AccountRuleAllEntity> httpListener) {
        excute(httpListener);
    }

    /**
     * 请求参数
     */
    public static class RequestParameter extends BMHttpGetParameter  {
        public RequestParameter(String url) {
            super(url);
        }
    }
}
