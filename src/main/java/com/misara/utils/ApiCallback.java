package com.misara.utils;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Callback of every ApiService call: the reply's JSON body is parsed with fastjson into T, the
 * type argument of the caller's subclass (new ApiCallback&lt;XEntity&gt;() {...}); okhttputils
 * then hands it to onResponse(T, int), or the failure to onError(Call, Exception, int).
 */
public abstract class ApiCallback<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return JSON.parseObject(response.body().string(), entityType());
    }

    /** T as written by the subclass; Object (a JSONObject is parsed) when it gave none. */
    private Type entityType() {
        for (Class<?> c = getClass(); c != ApiCallback.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == ApiCallback.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
