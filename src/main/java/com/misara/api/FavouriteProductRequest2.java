/*
 * Fetches a page of favourite products from the same collectionlists path as
 * FavouriteProductRequest, but as a GET filtered by product type. getCollectionList copies
 * productType, pageSize and pageNum onto the nested GET parameter object, then calls excute so the
 * listener receives a ProductDaQuanDataEntity.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.ProductDaQuanDataEntity;

public class FavouriteProductRequest2 extends BMHttpRequest<FavouriteProductRequest2.RequestParameter, ProductDaQuanDataEntity> {
    protected static final String URL = BaseApiUrl + "/v1/favourite/collectionlists";

    public FavouriteProductRequest2() {
        super(URL);
    }

    /**
     * The arguments come in the order productType, pageSize, pageNum. A setter that throws is
     * printed and the request is sent anyway.
     */
    public void getCollectionList(int productType,int pageSize,int pageNum,  HttpListener<ProductDaQuanDataEntity> listener) {
        try {
            parameter.setProductType(productType);
            parameter.setPageSize(pageSize);
            parameter.setPageNum(pageNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(listener);
    }

    public static class RequestParameter extends BMHttpGetParameter {


        public RequestParameter(String apiurl) {
            super(apiurl);
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * The three annotated int fields are declared after their accessors, and any one left
         * unset defaults to 0.
         */
        @HttpReq(httpParams = "productType", httpType = HttpReq.HttpType.Get)
        public int productType;
        @HttpReq(httpParams = "pageSize", httpType =  HttpReq.HttpType.Get)
        public int pageSize;
        @HttpReq(httpParams = "pageNum", httpType = HttpReq.HttpType.Get)
        public int pageNum;

    }
}
