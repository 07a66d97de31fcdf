/*
 * Fetches the hot card list by posting to api4/product/card on the main host with no fields of its
 * own, parsing into CardAllDataEntity.
 */
package com.misara.api;

import com.library.network.other.HttpListener;
import com.misara.entity.CardAllDataEntity;

/**
 * @Title:热门卡片列表接口
 */
public class CardRequest
		extends
		BMHttpRequest<CardRequest.RequestParameter, CardAllDataEntity> {
	protected static final String URL = BaseUrl
			+ "api4/product/card";

	public CardRequest() {
		super(URL);
	}

	public void getCardList(HttpListener<CardAllDataEntity> httpListener) {
		super.excute(httpListener);
	}

	public static class RequestParameter extends
			BMHttpPostParameter {

		public RequestParameter(String url) {
			super(url);
		}
	}

}
