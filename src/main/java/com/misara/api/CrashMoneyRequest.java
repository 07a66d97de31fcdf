/*
 * Fetches withdrawal account data with a GET to v1/account on the API host, sending no query
 * fields, and parses the reply into CrashMoneyAllEntity.
 */
package com.misara.api;

import com.library.network.other.HttpListener;
import com.misara.entity.CrashMoneyAllEntity;

/**
 * @Title:提现账户
 */
public class CrashMoneyRequest
		extends
		BMHttpRequest<CrashMoneyRequest.RequestParameter, CrashMoneyAllEntity> {
	protected static final String URL = BaseApiUrl
			+ "v1/account";

	public CrashMoneyRequest() {
		super(URL);
	}

	public void getCrashMoney(HttpListener<CrashMoneyAllEntity> httpListener) {
		super.excute(httpListener);
	}

	public static class RequestParameter extends
			BMHttpGetParameter {

		public RequestParameter(String url) {
			super(url);
		}

	}

}
