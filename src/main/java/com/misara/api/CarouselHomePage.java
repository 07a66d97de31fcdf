/*
 * Fetches promotion carousel items with a GET to v1/product/promotion on the API host, with no
 * query fields, and parses them into InducedCarouseleDataTatolEntity.
 */
package com.misara.api;

import com.library.network.other.HttpListener;
import com.misara.entity.InducedCarouseleDataTatolEntity;

/**
 * @Title:轮播图接口
 */
public class CarouselHomePage
		extends
		BMHttpRequest<CarouselHomePage.RequestParameter, InducedCarouseleDataTatolEntity> {

	protected static final String URL = BaseApiUrl
			+ "v1/product/promotion";

	public CarouselHomePage() {
		super(URL);
	}
	public void getCarouselList(HttpListener<InducedCarouseleDataTatolEntity> httpListener) {
		super.excute(httpListener);
	}
	public static class RequestParameter extends
			BMHttpGetParameter {

		public RequestParameter(String url) {
			super(url);
		}

	}

}
