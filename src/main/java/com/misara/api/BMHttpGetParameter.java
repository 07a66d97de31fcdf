/*
 * Base for GET parameter sets; it only forwards the URL to BaseHttpParameter.
 */
package com.misara.api;

import com.library.network.request.annotation.BaseHttpParameter;

/**
 * 描述：get请求参数的基类
 */
public class BMHttpGetParameter extends BaseHttpParameter {
    public BMHttpGetParameter(String url) {
        super(url);
    }
}
