/*
 * Posts token, userId and productId to api3/favourite/favouproduct on the main host and parses the
 * reply into CollectionProductEntity. The fields are public, so they can be set directly as well
 * as through getCollections.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.CollectionProductEntity;

/**
 * @Title:借款收藏接口
 */
public class CollectionRequest
		extends
		BMHttpRequest<CollectionRequest.RequestParameter, CollectionProductEntity> {
	protected static final String URL = BaseUrl
			+ "api3/favourite/favouproduct";

	public CollectionRequest() {
		super(URL);
	}

	/**
	 * Takes token before userId, unlike the other requests here that take userId first; swapped
	 * arguments would send each value under the other's key.
	 */
	public void getCollections(String token, String userId,String productId,
			HttpListener<CollectionProductEntity> httpListener) {
		try {
			parameter.setToken(token);
			parameter.setUserId(userId);
			parameter.setProductId(productId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.excute(httpListener);
	}

	/**
	 * All three fields are strings sent as POST fields under their own names; unset fields stay
	 * null.
	 */
	public static class RequestParameter extends
			BMHttpPostParameter {
		@HttpReq(httpParams = "token", httpType = HttpReq.HttpType.Post)
		public String token;
		@HttpReq(httpParams = "userId", httpType = HttpReq.HttpType.Post)
		public String userId;
		@HttpReq(httpParams = "productId", httpType = HttpReq.HttpType.Post)
		public String productId;
		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}
		public String getProductId() {
			return productId;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}
		
		
		public String getUserId() {
			return userId;
		}
		public void setUserId(String userId) {
			this.userId = userId;
		}
		public RequestParameter(String url) {
			super(url);
		}
	}

}
