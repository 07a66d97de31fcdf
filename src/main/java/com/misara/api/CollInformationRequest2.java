/*
 * Posts userId, token, page and num to the same favourite-info URL as CollInformationRequest, but
 * parses the reply into ActionAllEntity. getCollInformationList fills all four fields, then sends.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.ActionAllEntity;

/**
 * @Title:收藏信息接口
 */
public class CollInformationRequest2
		extends
		BMHttpRequest<CollInformationRequest2.RequestParameter, ActionAllEntity> {
	protected static final String URL = BaseUrl
			+ "api3/favourite/favouritethemeinfo";

	public CollInformationRequest2() {
		super(URL);
	}

	public void getCollInformationList(String userId, String token,int page,int num,
			HttpListener<ActionAllEntity> httpListener) {
		// The setters only assign fields; a thrown exception is printed and the request still goes
		// out.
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
		 * Boxes the int page for the parent's accessor, so the result is never null; an unset page
		 * gives 0.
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
