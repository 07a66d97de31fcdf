/*
 * Fetches the product search tags as a LoadTypeAllEntity with a GET to the v1 product searchtag
 * endpoint. getLoadTypes just calls excute, and the nested parameter class adds no fields, so
 * nothing is set per call.
 */
package com.misara.api;

import com.library.network.other.HttpListener;
import com.misara.entity.LoadTypeAllEntity;

public class LoadTypeRequest extends BMHttpRequest<LoadTypeRequest.RequestParameter, LoadTypeAllEntity> {
    protected static final String URL = BaseApiUrl + "v1/product/searchtag";

    public LoadTypeRequest() {
        super(URL);
    }

    public void getLoadTypes(HttpListener<LoadTypeAllEntity> listener) {
        excute(listener);
    }

    public static class RequestParameter extends BMHttpGetParameter {
        public RequestParameter(String apiurl) {
            super(apiurl);
        }

    }
}
