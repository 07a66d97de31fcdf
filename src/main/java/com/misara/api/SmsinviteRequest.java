/*
 * Posts a single mobile number to v1/invite/smsinvite, whose URL is built on BaseApiUrl rather
 * than BaseUrl, and reports a RequestWrapEntity to the listener.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.RequestWrapEntity;

public class SmsinviteRequest extends BMHttpRequest<SmsinviteRequest.RequestParameter, RequestWrapEntity> {

    protected static final String URL = BaseApiUrl + "v1/invite/smsinvite";

    public SmsinviteRequest() {
        super(URL);
    }

    /**
     * excute is reached even if the assignment in the try block throws, since the catch only
     * prints the trace.
     */
    public void sendMobile(String mobile, HttpListener<RequestWrapEntity> listener) {
        try {
            this.parameter.setMobile(mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.excute(listener);
    }


    public static class RequestParameter extends BMHttpPostParameter {

        public RequestParameter(String url) {
            super(url);
        }

        /**
         * The only request field this class adds, posted under the name "mobile".
         */
        @HttpReq(httpParams = "mobile", httpType = HttpReq.HttpType.Post)
        public String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
