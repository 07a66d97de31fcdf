/*
 * Reads the comments for one product through a GET to v1/comment under BaseApiUrl, typed as
 * QueryCommentAllEntity. queryComment places productId, the only query field, on the inherited
 * parameter object and then calls excute.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.annotation.HttpReq.HttpType;
import com.library.network.other.HttpListener;
import com.misara.entity.QueryCommentAllEntity;

/**
 * 查看评论接口
 */
public class QueryCommentRequest extends BMHttpRequest<QueryCommentRequest.RequestParameter, QueryCommentAllEntity> {
    protected static final String URL = BaseApiUrl + "v1/comment";//查看评论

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
    public QueryCommentRequest() {
        super(URL);
    }
    /**
     * 查询产品评论接口
     */
    public void queryComment(String productId, HttpListener<QueryCommentAllEntity> httpListener) {
        try {
            parameter.setProductId(productId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing in this method stops a null productId: setProductId just stores it, and excute
        // still runs.
        excute(httpListener);
    }

}
