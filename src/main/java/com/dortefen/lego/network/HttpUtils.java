/*
 * Runs a Request through HurlStack, rejects non-2xx statuses, reads the body into memory and hands
 * the bytes plus a case-insensitive header map to the request's parseResponse. deliver is the
 * public entry: it calls performRequest and reports the resulting Response to the request's
 * listener, if one is set. Retries go through retryOrFail, which recurses with one fewer retry
 * each time; any other failure, including an Error, is returned as an error Response instead of
 * being thrown.
 */
package com.dortefen.lego.network;

import com.dortefen.lego.logger.Logger;
import com.ralsavex.module.lego4apm.network.LegoError;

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
 * Runs requests synchronously on the calling thread and retries on timeouts, refused
 * connections and 401/403 answers.
 */
public class HttpUtils {
    private static final String LOG_TAG = "HttpUtils";

    /**
     * The request's retry count is the number of retries left: above 0 the request runs again with
     * one fewer, so a count of 2 allows up to three attempts in all; at 0 the original cause is
     * returned as the error.
     */
    private static Response retryOrFail(String failType, Request<?> request, Exception cause) {
        int count = request.getRetryCount();
        int retryCount = count - 1;
        if (count > 0) {
            Logger.debug(LOG_TAG, "@@ network Request retry with error : ", failType);
            return performRequest(request.withRetryCount(retryCount));
        } else
            return Response.forError(cause);
    }

    /**
     * Case-insensitive ordering lets content-type match Content-Type; when a header name repeats,
     * the last value wins.
     */
    private static Map<String, String> toHeaderMap(Header[] responseHeaders) {
        Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0; i < responseHeaders.length; i++)
            headers.put(responseHeaders[i].getName(), responseHeaders[i].getValue());
        return headers;
    }

    /**
     * A non-2xx status drains the entity and throws IOException, so the IOException catch decides
     * by statusCode: 401 or 403 retries as an auth failure, anything else fails. statusCode stays
     * 0 when the failure comes before the status is read.
     */
    private static <T> Response<T> performRequest(Request<T> request) {
        int statusCode = 0;
        try {
            Logger.debug(LOG_TAG, "@@ network Request start");
            HttpResponse response = HurlStack.executeRequest(request);
            Logger.debug(LOG_TAG, "@@ network Request end");
            statusCode = response.getStatusLine().getStatusCode();
            Logger.debug(LOG_TAG, "@@ network Request statusCode : %d", statusCode);
            if (statusCode < 200 || statusCode > 299) {
                HttpEntity errorEntity = response.getEntity();
                if (errorEntity != null)
                    errorEntity.consumeContent();
                throw new IOException();
            }
            Map<String, String> responseHeaders = toHeaderMap(response.getAllHeaders());
            byte[] bytes=readEntityBytes(response.getEntity());
            return request.parseResponse(bytes, responseHeaders);

        } catch (SocketTimeoutException e) {
            return retryOrFail("socket", request, e);
        } catch (ConnectTimeoutException e) {
            return retryOrFail("connection", request, e);
        } catch (ConnectException e) {
            return retryOrFail("connection", request, e);
        } catch (MalformedURLException e) {
            // A bad URL cannot succeed on retry, so it fails at once; this catch has to stay
            // before the IOException one, which it would otherwise fall into.
            return Response.forError(e);
        } catch (IOException e) {
            if (statusCode == 401 || statusCode == 403) {
                return retryOrFail("auth", request, new LegoError("AuthFailureError"));
            }
            return Response.forError(e);
        } catch (Exception e) {
            return Response.forError(e);

        } catch (Error e) {
            // Errors are wrapped in LegoError so callers still get a Response rather than a thrown
            // Error.
            return Response.forError(new LegoError(e));
        }
    }

    /**
     * Listeners are optional; without one the outcome is only logged.
     */
    public static void deliver(Request request) {

        Response response = performRequest(request);
        if (response.isSuccess()) {
            Logger.debug(LOG_TAG, "@@ network Request success");
            if (request.getListener() != null)
                request.getListener().onResult(response.result);
        } else {
            Logger.logError(response.error, LOG_TAG, "@@ network Request");
            if (request.getListener() != null)
                request.getListener().onError(response.error);
        }
    }


    /**
     * Reads the whole body into memory; null content becomes a LegoError, and the entity is
     * consumed in the finally block even when reading fails.
     */
    private static byte[] readEntityBytes(HttpEntity entity) throws IOException, LegoError {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            InputStream in = entity.getContent();
            if (in == null) {
                throw new LegoError("servererror");
            }

            byte[] buffer = new byte[1024];
            int count = -1;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }

            return bytes.toByteArray();
        } finally {
            try {
                entity.consumeContent();
            } catch (IOException e) {
                Logger.logError(e, LOG_TAG, "@@ Error occured when calling consumingContent ");
            }
            bytes.close();
        }

    }

}
