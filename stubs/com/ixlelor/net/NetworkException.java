/*
 * Stand-in for the FQL instalment pay SDK's network library (outside Maven): called members only.
 * A failed request: its error code, message and address.
 */
package com.ixlelor.net;

public class NetworkException extends Exception {
    private final int errorCode;
    private String requestUrl;
    private int responseCode;

    public NetworkException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** Whether the server answered (HTTP 200) and only its result code tells the failure. */
    public boolean isResponseCodeOk() {
        return responseCode == 200;
    }

    /** The HTTP status of the answer; 0 when there was none. */
    public int getErrorResponseCode() {
        return responseCode;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestUrl() {
        return requestUrl;
    }
}
