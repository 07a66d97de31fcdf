/*
 * Lists the newest online products through a GET to v1/product/online under BaseApiUrl, returning
 * a NewProductDataAllEntity. RequestParameter has no fields, so getNewProductList adds nothing
 * before handing the listener to excute.
 */
package com.misara.api;

import com.library.network.other.HttpListener;
import com.misara.entity.NewProductDataAllEntity;

/**
 * 最新产品接口
 */
public class NewProductRequest extends BMHttpRequest<NewProductRequest.RequestParameter, NewProductDataAllEntity> {
    protected static final String URL = BaseApiUrl + "v1/product/online";//最新产品
    public static class RequestParameter extends BMHttpGetParameter {

        public RequestParameter(String url) {
            super(url);
        }
    }


    public NewProductRequest() {
        super(URL);
    }
    /**
     * 最新产品接口
     */
    public void getNewProductList(HttpListener<NewProductDataAllEntity> httpListener) {
        excute(httpListener);
    }

}
