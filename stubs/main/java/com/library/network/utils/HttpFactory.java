// Stand-in for the app maker's in-house library (com.library, not published): HttpFactory.
package com.library.network.utils;

import org.apache.http.Header;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpFactory {

    /**
     * A client that sends headers with every request, retries up to retryCount times and waits
     * timeoutMs for connecting and for each read. params, when given, is the base for the
     * client's settings.
     */
    public static AbstractHttpClient createHttpClient(Map<String, String> headers, int retryCount,
                                                      int timeoutMs, HttpParams params) {
        if (params == null) {
            params = new BasicHttpParams();
        }
        HttpConnectionParams.setConnectionTimeout(params, timeoutMs);
        HttpConnectionParams.setSoTimeout(params, timeoutMs);
        List<Header> defaults = new ArrayList<Header>();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                defaults.add(new BasicHeader(e.getKey(), e.getValue()));
            }
        }
        params.setParameter(ClientPNames.DEFAULT_HEADERS, defaults);
        DefaultHttpClient client = new DefaultHttpClient(params);
        client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(retryCount, false));
        return client;
    }
}
