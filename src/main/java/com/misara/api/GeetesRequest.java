/*
 * Fetches captcha data as a GeetesEntity with a GET to the geetes fetchcaptcha endpoint, whose URL
 * constant carries a fixed type value. getYZ only calls excute, and the nested parameter class
 * adds no fields.
 */
package com.misara.api;

import com.library.network.other.HttpListener;
import com.misara.entity.GeetesEntity;

public class GeetesRequest extends BMHttpRequest<GeetesRequest.RequestParameter, GeetesEntity> {
    protected static final String URL = BaseUrl + "api5/geetes/fetchcaptcha&type=mobile";

    public void getYZ(HttpListener<GeetesEntity> listener) {
        excute(listener);
    }

    public GeetesRequest() {
        super(URL);
    }

    public static class RequestParameter extends BMHttpGetParameter {
        public RequestParameter(String apiurl) {
            super(apiurl);
        }

    }
}
