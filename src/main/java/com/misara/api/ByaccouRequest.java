/*
 * Looks up a bank name from an account number by posting account to api5/bank/fetchnamebyaccou and
 * parsing into ByaccouDataEntity. getBankName sets the single field and sends.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.ByaccouDataEntity;

/**
 * @Title:通过银行编码获取银行名称
 */
public class ByaccouRequest
		extends
		BMHttpRequest<ByaccouRequest.RequestParameter, ByaccouDataEntity> {
	protected static final String URL = BaseUrl
			+ "api5/bank/fetchnamebyaccou";

	public ByaccouRequest() {
		super(URL);
	}

	public void getBankName(String account,
			HttpListener<ByaccouDataEntity> httpListener) {
		// A setter exception is only printed; the request still goes out.
		try {
			parameter.setAccount(account);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.excute(httpListener);
	}

	public static class RequestParameter extends
			BMHttpPostParameter {

		@HttpReq(httpParams = "account", httpType = HttpReq.HttpType.Post)
		private String account;

		public String getAccount() {
			return account;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public RequestParameter(String url) {
			super(url);
		}
	}

}
