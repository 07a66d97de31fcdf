/*
 * Fetches floor and banner data with a GET to api3/index/cashbanner on the main host, sending no
 * query fields, and parses it into ClassificatioEntity.
 */
package com.misara.api;

import com.library.network.other.HttpListener;
import com.misara.entity.ClassificatioEntity;

/**
 * @Title:请求楼层接口
 */
public class ClassificatioRequest
		extends
		BMHttpRequest<ClassificatioRequest.RequestParameter, ClassificatioEntity> {
	protected static final String URL = BaseUrl
			+ "api3/index/cashbanner";

	public ClassificatioRequest() {
		super(URL);
	}

	public void getClassificatio(HttpListener<ClassificatioEntity> httpListener) {
		super.excute(httpListener);
	}

	public static class RequestParameter extends
			BMHttpGetParameter {

		public RequestParameter(String url) {
			super(url);
		}

	}

}
