/*
 * Posts a product application: getApply stores the product id in the inherited parameter object
 * and calls excute, passing the RequestWrapEntity reply to the listener.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.RequestWrapEntity;

/**
 * 申请产品
 */

public class ApplyRequest extends BMHttpRequest<ApplyRequest.RequestParameter, RequestWrapEntity> {

    protected static final String URL = BaseApiUrl+"v1/credit/apply";

    public ApplyRequest() {
        super(URL);
    }


    /**
     * productId is a String here, whereas ApiInterface.createApplyRequest takes an int for the
     * same path, so callers of this method must convert it first; a setter failure is printed and
     * excute still runs.
     */
    public void getApply( String productId, HttpListener<RequestWrapEntity> httpListener) {
        try{
            parameter.setProductId(productId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(httpListener);
    }

    /**
     * 请求参数
     */
    public static class RequestParameter extends BMHttpPostParameter  {
        public RequestParameter(String url) {
            super(url);
        }


        @HttpReq(httpParams = "productId", httpType = HttpReq.HttpType.Post)
        public String productId;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

    }
}
