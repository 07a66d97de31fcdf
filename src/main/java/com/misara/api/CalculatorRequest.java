/*
 * Fetches calculator data for one product with a GET to v1/product/calculator on the API host,
 * parsed into CalculatorDataEntity; getCalcute turns the caller's string id into the int query
 * field.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.CalculatorDataEntity;

/**
 * @Title:利息计算器
 */
public class CalculatorRequest
		extends
		BMHttpRequest<CalculatorRequest.RequestParameter, CalculatorDataEntity> {
	protected static final String URL = BaseApiUrl
			+ "v1/product/calculator";

	public CalculatorRequest() {
		super(URL);
	}

	public void getCalcute(String productId,
			HttpListener<CalculatorDataEntity> httpListener) {
		try {
			// A non-numeric id such as "abc" throws NumberFormatException, which is printed; the
			// request is still sent with productId unchanged, 0 if it was never set.
			parameter.setProductId(Integer.parseInt(productId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.excute(httpListener);
	}

	public static class RequestParameter extends
			BMHttpGetParameter {

		@HttpReq(httpParams = "productId", httpType = HttpReq.HttpType.Get)
		private int productId;

		public int getProductId() {
			return productId;
		}

		public void setProductId(int productId) {
			this.productId = productId;
		}

		public RequestParameter(String url) {
			super(url);
		}
	}

}
