/*
 * Fetches a product's comment star rating by posting productId to api4/comment/commentstar, parsed
 * into CommentstarDataEntity. Unlike CalculatorRequest, the id is sent as the string it was given,
 * with no parsing.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.CommentstarDataEntity;

/**
 * @Title:评论星级接口
 */
public class CommentstarRequest
		extends
		BMHttpRequest<CommentstarRequest.RequestParameter, CommentstarDataEntity> {
	protected static final String URL = BaseUrl
			+ "api4/comment/commentstar";

	public CommentstarRequest() {
		super(URL);
	}

	public void getStar(String productId,
			HttpListener<CommentstarDataEntity> httpListener) {
		// A setter exception is only printed; the request still goes out.
		try {
			parameter.setProductId(productId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.excute(httpListener);
	}

	public static class RequestParameter extends
			BMHttpPostParameter {

		@HttpReq(httpParams = "productId", httpType = HttpReq.HttpType.Post)
		private String productId;

		public String getProductId() {
			return productId;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		public RequestParameter(String url) {
			super(url);
		}
	}

}
