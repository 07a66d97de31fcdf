/*
 * Fetches the banner list with a GET to v1/banners on the API host and parses it into
 * BannerDataEntity; no query fields are set, so only the base headers go out.
 */
package com.misara.api;

import com.library.network.other.HttpListener;
import com.misara.entity.BannerDataEntity;

/**
 * 轮播图
 */
public class BannerRequest
		extends
		BMHttpRequest<BannerRequest.RequestParameter, BannerDataEntity> {
	protected static final String URL = BaseApiUrl
			+ "v1/banners";

	public BannerRequest() {
		super(URL);
	}
	
	public void getBannerList(HttpListener<BannerDataEntity> httpListener){
		super.excute(httpListener);
	}

	public static class RequestParameter extends
			BMHttpGetParameter {

		public RequestParameter(String url) {
			super(url);
		}

	}

}
