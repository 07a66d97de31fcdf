// Stand-in for the app maker's in-house library (com.library, not published): HttpListener.
package com.library.network.other;

/**
 * Result of an AnnotationRequest; every method is called on the main thread.
 */
public interface HttpListener<T> {
    void onStart();

    void onSuccess(T result);

    void onFailure(ErrorObject error);
}
