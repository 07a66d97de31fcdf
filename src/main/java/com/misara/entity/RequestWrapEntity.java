/*
 * Base bean that reply classes such as HelpListEntity extend, so each parsed reply carries these
 * status fields beside its own data; being Serializable, subclass instances can be written with
 * Java serialization.
 */
package com.misara.entity;

import java.io.Serializable;

/**
 * Common JSON envelope of every response: code (200 = OK), error_code (0 = OK), messages and server time.
 */
public class RequestWrapEntity implements Serializable {
    private int code;
    private String message;
    /**
     * An int, so a reply without the field reads 0, the value the class comment counts as OK.
     */
    private int error_code;
    private String error_message;
    /**
     * Kept as the server's text, not parsed into a date.
     */
    private String time;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
