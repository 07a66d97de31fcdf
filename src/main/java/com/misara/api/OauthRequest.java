/*
 * Requests a loan for a product on a platform by posting platformId, productId, userId, token and
 * a type to api3/oauth/loanmoney under BaseUrl, with an OauthDataEntity reply. oautchRenZheng
 * fills all five fields of the inherited parameter object, setting type itself rather than taking
 * it from the caller, and then calls excute.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.annotation.HttpReq.HttpType;
import com.library.network.other.HttpListener;
import com.misara.entity.OauthDataEntity;

/**
 * 获取借款接口
 */
public class OauthRequest extends BMHttpRequest<OauthRequest.RequestParameter, OauthDataEntity> {
    protected static final String URL = BaseUrl + "api3/oauth/loanmoney";//获取借款
    public static class RequestParameter extends BMHttpPostParameter {

        @HttpReq(httpParams = "platformId", httpType = HttpType.Post)
        private String platformId;
        @HttpReq(httpParams = "token", httpType = HttpType.Post)
        private String token;
        @HttpReq(httpParams = "type", httpType = HttpType.Post)
        private int type;
        @HttpReq(httpParams = "userId", httpType = HttpType.Post)
        private String userId;
        @HttpReq(httpParams = "productId", httpType = HttpType.Post)
        private String productId;

        public RequestParameter(String url) {
            super(url);
        }

        public String getPlatformId() {
            return platformId;
        }

        public void setPlatformId(String platformId) {
            this.platformId = platformId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }

    public OauthRequest() {
        super(URL);
    }
    /**
     * 获取借款接口
     */
    public void oautchRenZheng(String platformId,String userId,String token,String productId,HttpListener<OauthDataEntity> httpListener) {
        try {
            parameter.setUserId(userId);
            parameter.setToken(token);
            parameter.setPlatformId(platformId);
            parameter.setProductId(productId);
            // type is 4 whenever this method sends. Any value set earlier through setType is
            // replaced here on each call.
            parameter.setType(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The catch only logs the stack trace, so the request is still sent if any setter fails.
        excute(httpListener);
    }

}
