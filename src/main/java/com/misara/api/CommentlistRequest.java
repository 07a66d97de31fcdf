/*
 * Fetches a page of product comments with a GET to v1/comment/lists on the API host, parsed into
 * CommentlistDataEntity. getCommentList copies productId, commentType, pageSize and pageNum into
 * query fields; paging uses pageSize and pageNum rather than the page and num of the POST list
 * requests.
 */
package com.misara.api;

import com.library.annotation.HttpReq;
import com.library.network.other.HttpListener;
import com.misara.entity.CommentlistDataEntity;

/**
 * @Title:评论列表接口
 */
public class CommentlistRequest
		extends
		BMHttpRequest<CommentlistRequest.RequestParameter, CommentlistDataEntity> {
	protected static final String URL = BaseApiUrl
			+ "v1/comment/lists";

	public CommentlistRequest() {
		super(URL);
	}

	/**
	 * All arguments are already ints, so no parsing can fail here; the try block only guards the
	 * setters.
	 */
	public void getCommentList(int productId, int commentType, int pageSize, int pageNum,
			HttpListener<CommentlistDataEntity> httpListener) {
		try {

			parameter.setProductId(productId);
			parameter.setCommentType(commentType);
			parameter.setPageSize(pageSize);
			parameter.setPageNum(pageNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.excute(httpListener);
	}

	/**
	 * Four int query fields, each reading 0 when never set.
	 */
	public static class RequestParameter extends
			BMHttpGetParameter {

		@HttpReq(httpParams = "productId", httpType = HttpReq.HttpType.Get)
		private int productId;
		@HttpReq(httpParams = "commentType", httpType = HttpReq.HttpType.Get)
		private int commentType;
		@HttpReq(httpParams = "pageSize", httpType = HttpReq.HttpType.Get)
		private int pageSize;
		@HttpReq(httpParams = "pageNum", httpType = HttpReq.HttpType.Get)
		private int pageNum;

		public int getProductId() {
			return productId;
		}

		public void setProductId(int productId) {
			this.productId = productId;
		}

		public int getCommentType() {
			return commentType;
		}

		public void setCommentType(int commentType) {
			this.commentType = commentType;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public int getPageNum() {
			return pageNum;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public RequestParameter(String url) {
			super(url);
		}
	}

}
