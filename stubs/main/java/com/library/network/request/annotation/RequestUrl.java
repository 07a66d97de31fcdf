// Stand-in for the app maker's in-house library (com.library, not published): the request URL
// that AnnotationRequest.getmReuqestURL() returns.
package com.library.network.request.annotation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The constructor URL plus the query and form values read from the parameter fields.
 */
public class RequestUrl {
    public final String baseURL;
    private final boolean post;
    final Map<String, String> query = new LinkedHashMap<String, String>();
    final Map<String, String> form = new LinkedHashMap<String, String>();

    RequestUrl(String baseURL, boolean post) {
        this.baseURL = baseURL;
        this.post = post;
    }

    /** True when the parameter class declares at least one Post field. */
    public boolean isPost() {
        return post;
    }

    /** baseURL with the Get values appended, after "&" when baseURL already holds a "?". */
    String getFullUrl() throws UnsupportedEncodingException {
        if (query.isEmpty()) {
            return baseURL;
        }
        StringBuilder sb = new StringBuilder(baseURL);
        char sep = baseURL.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> e : query.entrySet()) {
            sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            sep = '&';
        }
        return sb.toString();
    }
}
