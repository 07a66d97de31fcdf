/*
 * Sends one POST to the insertcomment endpoint. addComment copies its ten strings into the
 * inherited parameter object, whose fields carry their POST keys in @HttpReq. It then calls excute
 * with the listener, which receives the parsed RequestWrapEntity. Every call sets all ten fields,
 * so values from an earlier call on the same request don't carry over. The constructor only fixes
 * the URL.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.RequestWrapEntity;

/**
 * Posts the ten profile fields of RequestApi.insertComment to api4/comment/insertcomment and
 * parses the reply as RequestWrapEntity.
 */
public class InsertcommentRequest extends BMHttpRequest<InsertcommentRequest.RequestParameter, RequestWrapEntity> {

    /**
     * The path has no leading slash, so the separator has to come from BaseUrl.
     */
    protected static final String URL = BaseUrl + "api4/comment/insertcomment";

    public InsertcommentRequest() {
        super(URL);
    }

    /** The ten Strings go in the order of RequestApi.insertComment. */
    public void addComment(String eduId, String eduname, String email, String jobcontact, String jobcontactPhoneNumber,
                           String key, String login, String maritalId, String maritalname, String source,
                           HttpListener<RequestWrapEntity> httpListener) {
        // A failure while filling the parameters is printed and not rethrown, and the request
        // still goes out with whatever was set before the failure.
        try {
            parameter.setEduId(eduId);
            parameter.setEduname(eduname);
            parameter.setEmail(email);
            parameter.setJobcontact(jobcontact);
            parameter.setJobcontactPhoneNumber(jobcontactPhoneNumber);
            parameter.setKey(key);
            parameter.setLogin(login);
            parameter.setMaritalId(maritalId);
            parameter.setMaritalname(maritalname);
            parameter.setSource(source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(httpListener);
    }

    public static class RequestParameter extends BMHttpPostParameter {
        public RequestParameter(String url) {
            super(url);
        }

        @HttpReq(httpParams = "eduId", httpType = HttpReq.HttpType.Post)
        private String eduId;
        @HttpReq(httpParams = "eduname", httpType = HttpReq.HttpType.Post)
        private String eduname;
        @HttpReq(httpParams = "email", httpType = HttpReq.HttpType.Post)
        private String email;
        @HttpReq(httpParams = "jobcontact", httpType = HttpReq.HttpType.Post)
        private String jobcontact;
        @HttpReq(httpParams = "jobcontactPhoneNumber", httpType = HttpReq.HttpType.Post)
        private String jobcontactPhoneNumber;
        @HttpReq(httpParams = "key", httpType = HttpReq.HttpType.Post)
        private String key;
        @HttpReq(httpParams = "login", httpType = HttpReq.HttpType.Post)
        private String login;
        @HttpReq(httpParams = "maritalId", httpType = HttpReq.HttpType.Post)
        private String maritalId;
        @HttpReq(httpParams = "maritalname", httpType = HttpReq.HttpType.Post)
        private String maritalname;
        @HttpReq(httpParams = "source", httpType = HttpReq.HttpType.Post)
        private String source;

        public void setEduId(String eduId) {
            this.eduId = eduId;
        }

        public void setEduname(String eduname) {
            this.eduname = eduname;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setJobcontact(String jobcontact) {
            this.jobcontact = jobcontact;
        }

        public void setJobcontactPhoneNumber(String jobcontactPhoneNumber) {
            this.jobcontactPhoneNumber = jobcontactPhoneNumber;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        public void setMaritalId(String maritalId) {
            this.maritalId = maritalId;
        }

        public void setMaritalname(String maritalname) {
            this.maritalname = maritalname;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }
}
