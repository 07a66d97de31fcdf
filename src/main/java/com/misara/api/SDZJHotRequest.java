/*
 * Fetches the hot-selling list with a GET to v1/banners/special under BaseApiUrl and returns an
 * SDZJhotDataAllEntity. It has two getHotList overloads: one sends without touching adNum and the
 * other sets adNum first. Both end by calling excute.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.annotation.HttpReq.HttpType;
import com.library.network.other.HttpListener;
import com.misara.entity.SDZJhotDataAllEntity;

/**
 * 产品接口 （热销接口）
 */
public class SDZJHotRequest extends BMHttpRequest<SDZJHotRequest.RequestParameter, SDZJhotDataAllEntity> {
    protected static final String URL = BaseApiUrl + "v1/banners/special";//热销接口
    public static class RequestParameter extends BMHttpGetParameter {


        @HttpReq(httpParams = "adNum", httpType = HttpType.Get)
        private int adNum;
        public int getAdNum() {
            return adNum;
        }

        public void setAdNum(int adNum) {
            this.adNum = adNum;
        }

        public RequestParameter(String url) {
            super(url);
        }
    }


    public SDZJHotRequest() {
        super(URL);
    }
    /**
     * 热销接口
     */
    public void getHotList(HttpListener<SDZJhotDataAllEntity> httpListener) {

        // adNum is not set here, so it keeps the value it already holds: 0 on a new instance, or
        // whatever the other overload last stored on this instance.
        excute(httpListener);
    }
    public void getHotList(HttpListener<SDZJhotDataAllEntity> httpListener,int adNum) {
        try {
            parameter.setAdNum(adNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(httpListener);
    }

}
