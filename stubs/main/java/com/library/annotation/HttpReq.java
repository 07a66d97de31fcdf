// Stand-in for the app maker's in-house library (com.library, not published): HttpReq.
package com.library.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a request parameter field: httpParams is its wire name, httpType says whether it goes
 * into the query string (Get) or the form body (Post).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface HttpReq {
    String httpParams();

    HttpType httpType();

    enum HttpType {
        Get, Post
    }
}
