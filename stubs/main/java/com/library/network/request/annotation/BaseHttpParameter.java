// Stand-in for the app maker's in-house library (com.library, not published): BaseHttpParameter.
package com.library.network.request.annotation;

/**
 * Base of every request's parameter class; the fields marked with @HttpReq are what is sent.
 */
public class BaseHttpParameter {
    public BaseHttpParameter(String url) {
    }

    public Integer getPage() {
        return null;
    }
}
