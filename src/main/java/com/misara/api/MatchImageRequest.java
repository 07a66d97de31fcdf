/*
 * Requests an image from the exact sendimage endpoint by POST and hands the parsed
 * MatchImageDataEntity to the listener. getMatchImage only calls excute, and the nested parameter
 * class declares no fields to fill.
 */
package com.misara.api;

import com.library.network.other.HttpListener;
import com.misara.entity.MatchImageDataEntity;

public class MatchImageRequest extends BMHttpRequest<MatchImageRequest.RequestParameter, MatchImageDataEntity> {
    protected static final String URL = BaseUrl + "api3/exact/sendimage";

    public MatchImageRequest() {
        super(URL);
    }

    public void getMatchImage(HttpListener<MatchImageDataEntity> listener) {

        excute(listener);
    }

    public static class RequestParameter extends BMHttpPostParameter {
        public RequestParameter(String apiurl) {
            super(apiurl);
        }
    }
}
