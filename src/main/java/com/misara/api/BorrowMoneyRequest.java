/*
 * Requests a loan link from oauth/loanmoney on the main host as a POST with platformId, type,
 * userId and productId, parsed into BorrowMoneyDataEntity. getAppLink sets type to a fixed value
 * and copies the three ids from its arguments, so callers of this method cannot choose the type.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.BorrowMoneyDataEntity;

/**
 * @Title:借款规则接口
 */
public class BorrowMoneyRequest
		extends
		BMHttpRequest<BorrowMoneyRequest.RequestParameter, BorrowMoneyDataEntity> {
	protected static final String URL = BaseUrl
			+ "oauth/loanmoney";

	public BorrowMoneyRequest() {
		super(URL);
	}

	public void getAppLink(String platformId,String userId,String productId,
			HttpListener<BorrowMoneyDataEntity> httpListener) {
		try {
			// Fixed type value; setType on the parameter is the only other way to change it.
			parameter.setType("4");
			parameter.setPlatformId(platformId);
			parameter.setUserId(userId);
			parameter.setProductId(productId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.excute(httpListener);
	}

	/**
	 * Four string fields, each annotated with the POST key of the same name; a field left unset
	 * stays null.
	 */
	public static class RequestParameter extends
			BMHttpPostParameter {

		public RequestParameter(String url) {
			super(url);
		}
		@HttpReq(httpParams = "platformId", httpType = HttpReq.HttpType.Post)
		private String platformId;
		@HttpReq(httpParams = "type", httpType = HttpReq.HttpType.Post)
       private String type;
       @HttpReq(httpParams = "userId", httpType = HttpReq.HttpType.Post)
       private String userId;
       @HttpReq(httpParams = "productId", httpType = HttpReq.HttpType.Post)
       private String productId;
		
		
		public String getPlatformId() {
			return platformId;
		}
		public void setPlatformId(String platformId) {
			this.platformId = platformId;
		}
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getUserId() {
			return userId;
		}
		public void setUserId(String userId) {
			this.userId = userId;
		}
		public String getProductId() {
			return productId;
		}
		public void setProductId(String productId) {
			this.productId = productId;
		}
		
		

	}

}
