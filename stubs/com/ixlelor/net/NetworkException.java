/*
 * Stand-in for the FQL instalment pay SDK's network library (outside Maven): called members only.
 * A failed request: its error code, message and address.
 */
package com.ixlelor.net;

public class NetworkException extends Exception {
    private final int errorCode;
    private String requestUrl;

    public NetworkException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestUrl() {
        return requestUrl;
    }
}
