// Stand-in for the app maker's in-house library (com.library, not published): HttpParameterApi.
package com.library.network.request.annotation;

/**
 * Turns a response body into the request's result type.
 */
public interface HttpParameterApi<P, T> {
    T parse(String body) throws Exception;
}
