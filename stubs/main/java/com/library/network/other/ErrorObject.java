// Stand-in for the app maker's in-house library (com.library, not published): ErrorObject.
package com.library.network.other;

/**
 * Why a request failed: code is the HTTP status, or -1 when no answer could be read or parsed.
 */
public class ErrorObject {
    public final int code;
    public final String message;
    public final Throwable exception;

    public ErrorObject(int code, String message, Throwable exception) {
        this.code = code;
        this.message = message;
        this.exception = exception;
    }
}
