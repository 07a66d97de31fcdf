/*
 * Asks the server to send an SMS verification code by posting a mobile number to v1/sms/register
 * under BaseApiUrl, with a NewSmsDataEntity reply. getSmsCode stores the number on the inherited
 * parameter object and then calls excute.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.annotation.HttpReq.HttpType;
import com.library.network.other.HttpListener;
import com.misara.entity.NewSmsDataEntity;

/**
 * 发送短信验证码接口
 */
public class NewSmsRequset extends BMHttpRequest<NewSmsRequset.RequestParameter, NewSmsDataEntity> {
    protected static final String URL = BaseApiUrl + "v1/sms/register";//发送短信验证码
    public static class RequestParameter extends BMHttpPostParameter {

        /**
         * mobile is public as well as having a setter, so code that holds the parameter object can
         * also assign it directly.
         */
        @HttpReq(httpParams = "mobile", httpType = HttpType.Post)
        public String mobile;

        public RequestParameter(String url) {
            super(url);
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }


    public NewSmsRequset() {
        super(URL);
    }
    /**
     * 发送短信验证码接口
     */
    public void getSmsCode(String mobile,HttpListener<NewSmsDataEntity> httpListener) {
        try {
            parameter.setMobile(mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(httpListener);
    }

}
