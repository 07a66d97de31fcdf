/*
 * Converts credits to money by posting expend_credits and income_money as ints to
 * v1/credit/creditcash on the API host, parsed into RequestWrapEntity. creditcash copies both
 * amounts into the parameter and sends them.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.RequestWrapEntity;

/**
 * @Title:积分提现接口
 */
public class CreditcashRequest
		extends
		BMHttpRequest<CreditcashRequest.RequestParameter, RequestWrapEntity> {
	protected static final String URL = BaseApiUrl
			+ "v1/credit/creditcash";

	public CreditcashRequest() {
		super(URL);
	}

	/**
	 * Both amounts are passed through as given, including zero or negative values; this method
	 * does not compare one with the other.
	 */
	public void creditcash(int expend_credits,int income_money,
			HttpListener<RequestWrapEntity> httpListener) {
		try {
			parameter.setExpend_credits(expend_credits);
			parameter.setIncome_money(income_money);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.excute(httpListener);
	}

	public static class RequestParameter extends
			BMHttpPostParameter {
		/**
		 * The field names match their POST keys exactly, underscores included.
		 */
		@HttpReq(httpParams = "expend_credits", httpType = HttpReq.HttpType.Post)
		private int expend_credits;
		@HttpReq(httpParams = "income_money", httpType = HttpReq.HttpType.Post)
		private int income_money;
		public int getExpend_credits() {
			return expend_credits;
		}
		public void setExpend_credits(int expend_credits) {
			this.expend_credits = expend_credits;
		}
		public int getIncome_money() {
			return income_money;
		}
		public void setIncome_money(int income_money) {
			this.income_money = income_money;
		}
		public RequestParameter(String url) {
			super(url);
		}

	}

}
