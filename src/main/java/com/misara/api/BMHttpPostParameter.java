/*
 * Base for POST parameter sets; it only forwards the URL to BaseHttpParameter, like its GET
 * counterpart.
 */
package com.misara.api;

import com.library.network.request.annotation.BaseHttpParameter;

/**
 * 描述：post 请求的请求参数的基类
 */
public class BMHttpPostParameter extends BaseHttpParameter {
    public BMHttpPostParameter(String url) {
        super(url);
    }
}
