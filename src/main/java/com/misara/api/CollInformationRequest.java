/*
 * Posts userId, token, page and num to api3/favourite/favouritethemeinfo on the main host and
 * parses the reply into CollInformationAllDataEntity. CollInformationRequest2 calls the same URL
 * with the same fields but parses into ActionAllEntity, so the two differ only in response type.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.CollInformationAllDataEntity;

/**
 * @Title:收藏信息接口
 */
public class CollInformationRequest
		extends
		BMHttpRequest<CollInformationRequest.RequestParameter, CollInformationAllDataEntity> {
	protected static final String URL = BaseUrl
			+ "api3/favourite/favouritethemeinfo";

	public CollInformationRequest() {
		super(URL);
	}

	public void getCollInformationList(String userId, String token,int page,int num,
			HttpListener<CollInformationAllDataEntity> httpListener) {
		// Each setter writes its own field, so their order does not matter; any exception is
		// printed and the request is still sent.
		try {
			parameter.setToken(token);
			parameter.setUserId(userId);
			parameter.setPage(page);
			parameter.setNum(num);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.excute(httpListener);
	}

	public static class RequestParameter extends
			BMHttpPostParameter {

		@HttpReq(httpParams = "userId", httpType = HttpReq.HttpType.Post)
		private String userId;
		@HttpReq(httpParams = "num", httpType = HttpReq.HttpType.Post)
       private int num;
       @HttpReq(httpParams = "page", httpType = HttpReq.HttpType.Post)
       private int page;
       @HttpReq(httpParams = "token", httpType = HttpReq.HttpType.Post)
	private String token;

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		/**
		 * Overrides the parent's page accessor by boxing the int, so an unset page reads 0 rather
		 * than null.
		 */
		@Override
		public Integer getPage() {
			return page;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		/**
		 * Returns a plain int; 0 when num was never set.
		 */
		public int getNum() {
			return num;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public RequestParameter(String url) {
			super(url);
		}
	}

}
