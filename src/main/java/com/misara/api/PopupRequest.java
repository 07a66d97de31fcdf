/*
 * Fetches the push popup for a screen position with a GET to v1/push/popup under BaseApiUrl, typed
 * as PopupEntity. getPopupEntity stores the position as a query field on the inherited parameter
 * object and then calls excute.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.annotation.HttpReq.HttpType;
import com.library.network.other.HttpListener;
import com.misara.entity.PopupEntity;

/**
 * 获取推送弹窗接口
 */
public class PopupRequest extends BMHttpRequest<PopupRequest.RequestParameter, PopupEntity> {
    protected static final String URL = BaseApiUrl + "v1/push/popup";//获取推送弹窗
    public static class RequestParameter extends BMHttpGetParameter {


        @HttpReq(httpParams = "position", httpType = HttpType.Get)
        private String position;

        public RequestParameter(String url) {
            super(url);
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }


    public PopupRequest() {
        super(URL);
    }
    /**
     * 获取推送弹窗接口
     */
    public void getPopupEntity(int position,HttpListener<PopupEntity> httpListener) {
        try {
            // Concatenating with the empty string turns the int position into its decimal text, so
            // 2 becomes "2" in the position field.
            parameter.setPosition(""+position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(httpListener);
    }

}
