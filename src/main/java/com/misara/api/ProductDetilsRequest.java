/*
 * Loads one product's details with a GET to v1/product/detail under BaseApiUrl, returning a
 * ProductDataDetilsEntity. The parameter object declares a single query field, productId.
 * getProductDetils fills that field and then calls excute.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.annotation.HttpReq.HttpType;
import com.library.network.other.HttpListener;
import com.misara.entity.ProductDataDetilsEntity;

/**
 * 产品详情接口
 */
public class ProductDetilsRequest extends BMHttpRequest<ProductDetilsRequest.RequestParameter, ProductDataDetilsEntity> {
    protected static final String URL = BaseApiUrl + "v1/product/detail";//产品详情
    public static class RequestParameter extends BMHttpGetParameter {


        @HttpReq(httpParams = "productId", httpType = HttpType.Get)
        private String productId;

        public RequestParameter(String url) {
            super(url);
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }


    public ProductDetilsRequest() {
        super(URL);
    }
    /**
     * 产品详情接口
     */
    public void getProductDetils(String userId,String token,String productId,HttpListener<ProductDataDetilsEntity> httpListener) {
        try {
            // A later call on the same instance replaces productId, so the request can be reused
            // for another product just by passing a new id.
            parameter.setProductId(productId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(httpListener);
    }

}
