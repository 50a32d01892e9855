package com.ralbenor.platformsdk.logic.core.http;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns a failed request's exception into the app's error codes, with the message the user sees
 * for each code ({@link #errorMessages}, filled by {@link #init()}).
 */
public final class HttpExceptionHandler {

    public static final int UNKNOWN = 100;
    public static final int PARSE_ERROR = 101;
    public static final int NETWORK_ERROR = 102;
    public static final int HTTP_ERROR = 103;
    public static final int SSL_ERROR = 105;
    public static final int TIMEOUT_ERROR = 106;

    /** Message for each error code (as text), for the screens' error toasts. */
    public static final Map<String, String> errorMessages = new HashMap<>();

    private HttpExceptionHandler() {
    }

    public static void init() {
        errorMessages.put(String.valueOf(UNKNOWN), "未知错误");
        errorMessages.put(String.valueOf(PARSE_ERROR), "数据解析错误");
        errorMessages.put(String.valueOf(NETWORK_ERROR), "网络连接失败");
        errorMessages.put(String.valueOf(HTTP_ERROR), "网络错误");
        errorMessages.put(String.valueOf(SSL_ERROR), "证书验证失败");
        errorMessages.put(String.valueOf(TIMEOUT_ERROR), "网络连接超时");
    }

    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof HttpException) {
            ResponseThrowable ex = new ResponseThrowable(e, HTTP_ERROR, "网络错误");
            ex.httpCode = ((HttpException) e).code();
            return ex;
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ResponseThrowable(e, PARSE_ERROR, "数据解析错误");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "网络连接失败");
        }
        if (e instanceof SSLException) {
            return new ResponseThrowable(e, SSL_ERROR, "证书验证失败");
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, TIMEOUT_ERROR, "网络连接超时");
        }
        return new ResponseThrowable(e, UNKNOWN, "未知错误");
    }

    /** A failed request as the app reports it: HTTP status (0 when none), error code, message. */
    public static class ResponseThrowable extends Exception {
        public int httpCode;
        public int errorCode;
        public String message;

        public ResponseThrowable(Throwable cause, int errorCode, String message) {
            super(message, cause);
            this.errorCode = errorCode;
            this.message = message;
        }
    }
}
