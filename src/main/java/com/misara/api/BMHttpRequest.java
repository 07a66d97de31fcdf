/*
 * Base for the app's API calls: each subclass passes a full URL to the constructor, fills its
 * inherited parameter object, then calls excute with a listener. Each request builds its HTTP
 * client through createHttpClient, which calls createHead, and responses are parsed by
 * FastJsonPlugin into the class returned by getClazzBean. The headers carry a user agent built
 * from the app version and device details. Content-Type depends on whether the request URL is a
 * POST. Requests to the app's own domain also carry a stored token and a request signature.
 */
package com.misara.api;

import com.library.network.other.HttpListener;
import com.library.network.request.annotation.AnnotationRequest;
import com.library.network.request.annotation.BaseHttpParameter;
import com.library.network.request.annotation.HttpParameterApi;
import com.library.network.utils.HttpFactory;
import com.library.plugin.FastJsonPlugin;
import com.misara.application.BaseApplication;
import com.misara.utils.CommonUtils;
import com.misara.utils.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.impl.client.AbstractHttpClient;

/**
 * 所有请求的基类
 */
public abstract class BMHttpRequest<P extends BaseHttpParameter, T> extends AnnotationRequest<P, T> {
	/**
	 * These fields are read when subclasses build their static final URL constants, so reassigning
	 * them after a subclass has loaded does not change that subclass's URL.
	 */
	public static String host = "https://mapi.lendhub.example/index.php?r=";
	public static String hostApi = "https://api.lendhub.example/";
	public static String HELPER_BASE = "https://m.lendhub.example";
	/**
	 * Static initialisers run in textual order, so BaseUrl and BaseApiUrl copy the values host and
	 * hostApi hold at class load; a later change to host does not reach BaseUrl.
	 */
	public static String BaseUrl = host;
	public static String BaseApiUrl = hostApi;

	public BMHttpRequest(String url) {
		super(url);
	}

	@Override
	public void excute(HttpListener<T> httpListener) {
		super.excute(httpListener);
	}

	@Override
	public HttpParameterApi<P, T> createParser(P parameter) {
		return new FastJsonPlugin<P, T>(parameter, getClazzBean(), true);
	}

	@Override
	public AbstractHttpClient createHttpClient() {
		// The header map is built when the client is created, so the token and signature come from
		// state at that moment; timeout is passed through as the client's timeout value.
		return HttpFactory.createHttpClient(createHead(), 3, timeout, null);
	}

	private static final int timeout = 15000;

	public Map<String, String> createHead() {
		Map<String, String> headMap = new HashMap<String, String>();
		// Example: version 2.1 on a 1080 by 1920 screen gives the app prefix, then "/2.1 (Android;
		// brand; model; os; language; 1080x1920; id)".
		String strUserAgent = "lendhub/" + BaseApplication.getInstance().getVersionName() + " (Android; " + getSystemParams() + ")";
		headMap.put("Accept-Encoding", "gzip");
		headMap.put("User-Agent", strUserAgent);
		

		if (getmReuqestURL().isPost()) {
			headMap.put("Content-Type",
					"application/x-www-form-urlencoded;charset=utf-8");
		} else {
			headMap.put("Content-Type", "application/json; charset=utf-8");
		}
		// 仅对自家域名附带令牌和签名
		if(getmReuqestURL().baseURL.contains(".lendhub.example")){
			headMap.put("X-Token", BaseApplication.getInstance().getStoredToken());
			headMap.put("X-Sign", CommonUtils.getRequestSign(getmReuqestURL().baseURL, parameter));
		}
		headMap.put("X-Device", "android");
		return headMap;
	}
	
	/**
	 * Joins six device values with "; " in a fixed order, and the user agent string depends on
	 * that order.
	 */
	private String getSystemParams() {
		String strBrand = DeviceInfo.getBrand();
		String strModel = DeviceInfo.getModel();
		String strOsVersion = DeviceInfo.getOsVersion();
		String strLanguage = DeviceInfo.getLanguage();
		String strScreen = (BaseApplication.getInstance().getScreenWidth() + "x" + BaseApplication.getInstance().getScreenHeight());
		String strIdentifier = DeviceInfo.getDeviceId(BaseApplication.getInstance());
		StringBuilder sb = new StringBuilder();
		sb.append(strBrand).append("; ");
		sb.append(strModel).append("; ");
		sb.append(strOsVersion).append("; ");
		sb.append(strLanguage).append("; ");
		sb.append(strScreen).append("; ");
		sb.append(strIdentifier);
		return sb.toString();
	}
}
