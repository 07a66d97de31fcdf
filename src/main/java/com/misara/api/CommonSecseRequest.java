/*
 * Posts optional userId and token to api3/product/common on the main host and parses the reply
 * into CommonSenseDataEntity; each value is set only when it is non-empty.
 */
package com.misara.api;

import android.text.TextUtils;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.CommonSenseDataEntity;

/**
 * @Title:常识接口
 */
public class CommonSecseRequest
		extends
		BMHttpRequest<CommonSecseRequest.RequestParameter, CommonSenseDataEntity> {
	protected static final String URL = BaseUrl
			+ "api3/product/common";

	public CommonSecseRequest() {
		super(URL);
	}

	public void getCommonList(String userId, String token,
			HttpListener<CommonSenseDataEntity> httpListener) {
		try {
			// A null or empty value skips the setter, so the field keeps its earlier value: if one
			// call passes token "t1" and a later call on the same instance passes null, "t1" is
			// still sent.
			if (!TextUtils.isEmpty(userId)) {
				parameter.setUserId(userId);
			}
			if (!TextUtils.isEmpty(token)) {
				parameter.setToken(token);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.excute(httpListener);
	}

	/**
	 * Public fields, so code can also set them directly, without the emptiness checks in
	 * getCommonList.
	 */
	public static class RequestParameter extends
			BMHttpPostParameter {
		@HttpReq(httpParams = "userId", httpType = HttpReq.HttpType.Post)
		public String userId;
		@HttpReq(httpParams = "token", httpType = HttpReq.HttpType.Post)
		public String token;

		public RequestParameter(String url) {
			super(url);
		}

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

	}

}
