/*
 * When the device reports no network, rewrites the outgoing request to FORCE_CACHE so OkHttp
 * answers from its cache, then sets the response's Cache-Control from connectivity checked again
 * after the call returns.
 */
package com.misara.utils;

import com.misara.application.BaseApplication;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 
 * @des 网络访问拦截器，无网络时强制读取缓存，并为响应设置缓存策略
 *
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response.Builder response = chain.proceed(request).newBuilder();
        // Connectivity is checked again rather than reused from the request step, so a change
        // during the call selects the other header.
        if (CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            // 在线时不缓存
            response.header("Cache-Control", "public, max-age=" + 0);
        } else {
            // 离线设置4周
            int maxTime = 4 * 7 * 24 * 60 * 60;
            // maxTime = 4*7*24*60*60 = 2,419,200 seconds.
            response.header("Cache-Control", "public, only-if-cached, max-stale="
                    + maxTime);
        }

        return response.build();
    }

}
