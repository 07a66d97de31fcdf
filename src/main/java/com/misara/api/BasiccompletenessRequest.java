/*
 * Posts userId and token to the basic-completeness endpoint on the main host and parses the reply
 * into RequestWrapEntity. iswanzheng copies both values into the inherited parameter object and
 * then sends; each field is annotated with its key name and the POST type.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.RequestWrapEntity;

/**
 * @Title:身份完整度检测接口
 */
public class BasiccompletenessRequest
		extends
		BMHttpRequest<BasiccompletenessRequest.RequestParameter, RequestWrapEntity> {
	protected static final String URL = BaseUrl
			+ "api5/exacts/basiccompleteness";

	public BasiccompletenessRequest() {
		super(URL);
	}

	public void iswanzheng(String userId, String token,
			HttpListener<RequestWrapEntity> httpListener) {
		// An exception from a setter is only printed, and the request is sent anyway with whatever
		// values the parameter already held.
		try {
			parameter.setUserId(userId);
			parameter.setToken(token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.excute(httpListener);
	}

	public static class RequestParameter extends
			BMHttpPostParameter {

		@HttpReq(httpParams = "userId", httpType = HttpReq.HttpType.Post)
		private String userId;
		@HttpReq(httpParams = "token", httpType = HttpReq.HttpType.Post)
		private String token;

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public RequestParameter(String url) {
			super(url);
		}
	}

}
