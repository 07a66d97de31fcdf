/*
 * Fetches the list of SMS notices for a user by posting userId and token to
 * api3/location/sendnotice under BaseUrl, with the reply typed as SendnoticeListEntity.
 * getNoticeList writes both values into the inherited parameter object and then calls excute with
 * the listener.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.annotation.HttpReq.HttpType;
import com.library.network.other.HttpListener;
import com.misara.entity.SendnoticeListEntity;

/**
 * 发送短信通知列表接口
 */
public class SendnoticeListRequest extends BMHttpRequest<SendnoticeListRequest.RequestParameter, SendnoticeListEntity> {
    protected static final String URL = BaseUrl + "api3/location/sendnotice";//发送短信通知列表
    public static class RequestParameter extends BMHttpPostParameter {


        @HttpReq(httpParams = "userId", httpType = HttpType.Post)
        private String userId;
        @HttpReq(httpParams = "token", httpType = HttpType.Post)
        private String token;

        public RequestParameter(String url) {
            super(url);
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }


    public SendnoticeListRequest() {
        super(URL);
    }
    /**
     * 发送短信通知列表接口
     */
    public void getNoticeList(String userId,String token,HttpListener<SendnoticeListEntity> httpListener) {
        try {
            parameter.setUserId(userId);
            parameter.setToken(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Errors from the setters are only printed, so the request is still sent. The two values
        // stay on this instance until a later call replaces them.
        excute(httpListener);
    }

}
