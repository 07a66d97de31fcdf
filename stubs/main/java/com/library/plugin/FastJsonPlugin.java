// Stand-in for the app maker's in-house library (com.library, not published): FastJsonPlugin.
package com.library.plugin;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.library.network.request.annotation.HttpParameterApi;

/**
 * Parses a JSON body into clazzBean with fastjson; logs the raw body when printLog is set.
 */
public class FastJsonPlugin<P, T> implements HttpParameterApi<P, T> {
    private final Class<T> clazzBean;
    private final boolean printLog;

    public FastJsonPlugin(P parameter, Class<T> clazzBean, boolean printLog) {
        this.clazzBean = clazzBean;
        this.printLog = printLog;
    }

    @Override
    public T parse(String body) throws Exception {
        if (printLog) {
            Log.d("FastJsonPlugin", clazzBean.getSimpleName() + ": " + body);
        }
        return JSON.parseObject(body, clazzBean);
    }
}
