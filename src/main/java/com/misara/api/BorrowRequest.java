/*
 * Loads one page of recommended loan products from api4/product/cash on the main host, parsed into
 * ProductDaQuanDataEntity. getProductList copies type, page and num into the parameter and sends
 * them as POST fields; page and num are ints, so an unset value reads as 0.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.ProductDaQuanDataEntity;

/**
 * @Title:借款推荐列表接口
 */
public class BorrowRequest
		extends
		BMHttpRequest<BorrowRequest.RequestParameter, ProductDaQuanDataEntity> {
	protected static final String URL = BaseUrl
			+ "api4/product/cash";

	public BorrowRequest() {
		super(URL);
	}

	public void getProductList(String type,int page,int num,
			HttpListener<ProductDaQuanDataEntity> httpListener) {
		try {
			parameter.setPage(page);
			parameter.setType(type);
			parameter.setNum(num);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.excute(httpListener);
	}

	public static class RequestParameter extends
			BMHttpPostParameter {

		@HttpReq(httpParams = "type", httpType = HttpReq.HttpType.Post)
		private String type;
		@HttpReq(httpParams = "page", httpType = HttpReq.HttpType.Post)
       private int page;
       @HttpReq(httpParams = "num", httpType = HttpReq.HttpType.Post)
       private int num;
		public String getType() {
			return type;
		}
		public void setType(String type) {
			this.type = type;
		}
		/**
		 * Overrides the parent's page accessor by boxing the int field, so it never returns null
		 * and reads 0 when no page was set.
		 */
		@Override
		public Integer getPage() {
			return page;
		}
		public void setPage(int page) {
			this.page = page;
		}
		/**
		 * Boxed the same way as getPage: 0 when unset, never null.
		 */
		public Integer getNum() {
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
