package com.ralsavex.netcontroller.error;

/**
 * A request that failed before the server's answer could be used: a code of the request library
 * (negative) and what happened.
 */
public class ReqError extends Exception {
    private final String code;

    public ReqError(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ReqError{code=" + code + ", message=" + getMessage() + "}";
    }
}
