/*
 * Runs an HTTP request on the calling thread: doRequest calls doNetworkRequest, which sends it
 * through HurlStack, rejects non-2xx statuses, turns the headers into a case-insensitive map and
 * the body into bytes, then hands both to the request's parseNetworkResponse. Timeouts, connect
 * failures and 401/403 responses go through attemptRetryOnException, which re-enters
 * doNetworkRequest with a lower retry count. All other failures become Response.doOnError results,
 * and doRequest passes success or error to the request's listener.
 */
package com.ralsavex.module.lego4apm.network;

import com.ralsavex.module.lego4apm.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * 网络处理工具类
 */
public class HttpUtils {

    private static final String TAG = "HttpUtils";

    /**
     * Retries recursively by calling doNetworkRequest with the count lowered by one through
     * setRetryTimes, so retryTimes 2 allows up to three attempts in total; at zero the given
     * exception becomes the error response.
     */
    private static Response attemptRetryOnException(String logPrefix, Request<?> request, Exception exception) {
        int currentRetryCount = request.getRetryTimes();
        int remainingRetryCount = currentRetryCount - 1;
        if (currentRetryCount > 0) {
            Logger.d(TAG, "@@ network Request retry with error : ", logPrefix);
            return doNetworkRequest(request.setRetryTimes(remainingRetryCount));
        } else {
            return Response.doOnError(exception);
        }
    }

    private static Map<String, String> convertHeaders(Header[] headers) {
        // Case-insensitive keys let callers look up "content-type" for "Content-Type"; a repeated
        // header name keeps only its last value.
        Map<String, String> result = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0; i < headers.length; i++) {
            result.put(headers[i].getName(), headers[i].getValue());
        }
        return result;
    }

    private static <T> Response<T> doNetworkRequest(Request<T> request) {
        // Starts at 0, so failures that happen before a status line is read never match the
        // 401/403 check below.
        int statusCode = 0;
        try {
            Logger.d(TAG, "@@ network Request start");
            /* 发送网络请求 获取返回结果存储在httpResponse中*/
            HttpResponse httpResponse = HurlStack.performRequest(request);
            Logger.d(TAG, "@@ network Request end");
            statusCode = httpResponse.getStatusLine().getStatusCode();
            Logger.d(TAG, "@@ network Request statusCode : %d", statusCode);
            // Any non-2xx status drains the body and throws an IOException with no message; the
            // IOException branch turns it into an error response, or into a retry for 401 and 403.
            if (statusCode < 200 || statusCode > 299) {
                HttpEntity errorEntity = httpResponse.getEntity();
                if (errorEntity != null) {
                    errorEntity.consumeContent();
                }
                throw new IOException();
            }
            /* 获取到信息头，转换为Map保存 */
            Map<String, String> responseHeaders = convertHeaders(httpResponse.getAllHeaders());
              /* 获取到的是byte数组 还没有解析 */
            return request.parseNetworkResponse(entityToBytes(httpResponse.getEntity()), responseHeaders);
        } catch (SocketTimeoutException e) {
            // These timeout and connect catches must come before the IOException catch because all
            // three types extend IOException; they are the network failures that get retried.
            return attemptRetryOnException("socket", request, e);
        } catch (ConnectTimeoutException e) {
            return attemptRetryOnException("connection", request, e);
        } catch (ConnectException e) {
            return attemptRetryOnException("connection", request, e);
        } catch (MalformedURLException e) {/* HTTP 请求报错 MalformedURLException 网络请求错误 如URL格式错误 */
            return Response.doOnError(e);
        } catch (IOException e) {
            if (statusCode == 401 || statusCode == 403) {
                return attemptRetryOnException("auth", request, new LegoError("AuthFailureError"));
            }
            return Response.doOnError(e);
        } catch (Exception e) {
            // Reaches exceptions thrown by parseNetworkResponse and the LegoError from
            // entityToBytes; these become error responses without retry.
            return Response.doOnError(e);
        } catch (Error e) {
            // An Error such as OutOfMemoryError is wrapped in LegoError so the error response
            // carries an Exception.
            return Response.doOnError(new LegoError(e));
        }
    }

    /* 网络请求入口方法 */
    public static void doRequest(final Request request) {
        // Performs the whole request, retries included, on the calling thread and then delivers
        // the result or error to the listener synchronously; with a null listener the outcome is
        // only logged.
        Response response = doNetworkRequest(request);
        if (response.isSuccess()) {
            Logger.d(TAG, "@@ network Request success");
            if (request.getListener() != null) {
                request.getListener().onResult(response.result);
            }
        } else {
            Logger.e(response.error, TAG, "@@ network Request");
            if (request.getListener() != null) {
                request.getListener().onError(response.error);
            }
        }
    }

    /**
     * Reads the contents of HttpEntity into a byte[].
     */
    private static byte[] entityToBytes(HttpEntity entity) throws IOException, LegoError {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in;
        try {
            in = entity.getContent();
            // A missing content stream is reported as LegoError("servererror"), which the generic
            // Exception branch of doNetworkRequest turns into an error response.
            if (in == null) {
                throw new LegoError("servererror");
            }
            byte[] buffer = new byte[1024];
            int count;
            /*
             * 从InputStream中读取并写入到bytes  将bytes最终转换为bytearray
             */
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            try {
                // The entity is consumed even after a read failure so its resources are released;
                // a failure here is only logged, so it does not replace the returned bytes or the
                // original exception.
                entity.consumeContent();
            } catch (IOException e) {
                Logger.e(e, TAG, "@@ Error occured when calling consumingContent ");
            }
            bytes.close();
        }
    }
}
