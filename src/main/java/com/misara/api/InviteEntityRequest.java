/*
 * Loads the current invitation info as an InviteAllEntity with a GET to the v1 invite endpoint.
 * getInvitedInfo only calls excute, and the nested parameter class declares no fields of its own.
 */
package com.misara.api;

import com.library.network.other.HttpListener;
import com.misara.entity.InviteAllEntity;

public class InviteEntityRequest extends BMHttpRequest<InviteEntityRequest.RequestParameter, InviteAllEntity> {
    protected static final String URL = BaseApiUrl + "v1/invite";

    public InviteEntityRequest() {
        super(URL);
    }

    public void getInvitedInfo(HttpListener<InviteAllEntity> listener) {

        excute(listener);
    }

    public static class RequestParameter extends BMHttpGetParameter {
        public RequestParameter(String apiurl) {
            super(apiurl);
        }
    }
}
