/*
 * Fetches the credit cash data as an ExchangeIntegralAllEntity with a GET to the v1 credit
 * endpoint. No parameters are set: getExchageScore just calls excute, and the nested GET parameter
 * class adds no fields.
 */
package com.misara.api;

import com.library.network.other.HttpListener;
import com.misara.entity.ExchangeIntegralAllEntity;

public class ExchangeScoreRequest extends BMHttpRequest<ExchangeScoreRequest.RequestParameter, ExchangeIntegralAllEntity> {
    protected static final String URL = BaseApiUrl + "v1/credit/cash";

    public ExchangeScoreRequest() {
        super(URL);
    }

    public void getExchageScore(HttpListener<ExchangeIntegralAllEntity> listener) {

        excute(listener);
    }

    public static class RequestParameter extends BMHttpGetParameter {
        public RequestParameter(String apiurl) {
            super(apiurl);
        }
    }
}
