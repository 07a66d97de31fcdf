/*
 * Requests a page of the user's favourite products as a ProductDaQuanDataEntity, POSTing token,
 * userId, page and num. getCollectionList sets all four on the nested parameter object and then
 * calls excute with the listener. The parameter fields are public and annotated as Post
 * parameters, and the class overrides getPage from its base.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.ProductDaQuanDataEntity;

public class FavouriteProductRequest extends BMHttpRequest<FavouriteProductRequest.RequestParameter, ProductDaQuanDataEntity> {
    protected static final String URL = BaseApiUrl + "/v1/favourite/collectionlists";

    public FavouriteProductRequest() {
        super(URL);
    }

    /**
     * page and num are stored as given, with no range check. A setter exception is printed and the
     * request still goes out.
     */
    public void getCollectionList(String userId,String token,int page,int num,  HttpListener<ProductDaQuanDataEntity> listener) {
        try {
            parameter.setToken(token);
            parameter.setUserId(userId);
            parameter.setPage(page);
            parameter.setNum(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        excute(listener);
    }

    public static class RequestParameter extends BMHttpPostParameter {
        @HttpReq(httpParams = "token", httpType = HttpReq.HttpType.Post)
        public String token;
        @HttpReq(httpParams = "userId", httpType = HttpReq.HttpType.Post)
        public String userId;
        @HttpReq(httpParams = "page", httpType = HttpReq.HttpType.Post)
        public int page;
        @HttpReq(httpParams = "num", httpType = HttpReq.HttpType.Post)
        public int num;

        public RequestParameter(String apiurl) {
            super(apiurl);
        }


        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Overrides the base getPage with a boxed Integer. The int field is autoboxed, so an unset
         * page reads as 0 and never as null.
         */
        @Override
        public Integer getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
