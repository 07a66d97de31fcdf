/*
 * Retrieves the bank list as a FetchbanksDataEntity from the bank fetchbanks endpoint. getBankList
 * only calls excute, and the nested POST parameter class declares no fields, so no caller-supplied
 * values are added here.
 */
package com.misara.api;

import com.library.network.other.HttpListener;
import com.misara.entity.FetchbanksDataEntity;

public class FetchbanksRequest extends BMHttpRequest<FetchbanksRequest.RequestParameter, FetchbanksDataEntity> {
    protected static final String URL = BaseUrl + "api5/bank/fetchbanks";

    public void getBankList(HttpListener<FetchbanksDataEntity> listener) {
        excute(listener);
    }

    public FetchbanksRequest() {
        super(URL);
    }

    public static class RequestParameter extends BMHttpPostParameter {
        public RequestParameter(String apiurl) {
            super(apiurl);
        }
    }
}
