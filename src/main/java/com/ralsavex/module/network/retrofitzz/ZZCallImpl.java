/*
 * Wraps a Retrofit call whose body is a ZZRespData envelope and turns each outcome into exactly
 * one of three ZZCallback hooks. A transport failure, a null response or a non-200 status becomes
 * error, a non-zero respCode becomes fail, and anything else becomes success. Every delivery is
 * posted to the main thread. A static global handler sees the start of each enqueued request and
 * can consume a response or error before the caller's callback gets it. Timing, headers and status
 * code go into a per-call ZZCallExtVo that is handed to that handler. The synchronous methods
 * simply delegate to the wrapped call.
 */
package com.ralsavex.module.network.retrofitzz;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.network.retrofitzz.exception.ZZHttpCodeInvalid;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZZCallImpl<T> implements ZZCall<T> {

    /**
     * Bound to the main looper, so callbacks and the global handler run on the UI thread whichever
     * OkHttp thread finished the request.
     */
    private final static Handler sUiHandler = new Handler(Looper.getMainLooper());

    @NonNull
    private final Call<ZZRespData<T>> call;

    /**
     * Shared by every instance, and read when each posted task runs rather than when the request
     * starts, so replacing it also affects deliveries still queued.
     */
    private static ZZCallback.IGlobalResponseHandler sResponseHandler = null;

    public ZZCallImpl(@NonNull Call<ZZRespData<T>> call) {
        this.call = call;
    }

    static void setGlobalResponseHandler(ZZCallback.IGlobalResponseHandler handler) {
        sResponseHandler = handler;
    }

    /**
     * The global handler goes first and consumes the error when it returns true. Otherwise the
     * caller's callback runs at most once, because it is nulled after use.
     */
    private void callbackOnError(@NonNull final Throwable e, @NonNull ZZCallExtVo extVo) {
        sUiHandler.post(() -> {
            if (sResponseHandler != null && sResponseHandler.handleError(call.request(), e, extVo)) {
                return;
            }
            if (ignoreCallback()) {
                ZLog.logFormat("ZZCallback onError ignoreCallback, %s", requestUrl());
                return;
            } else {
                ZLog.logFormat("ZZCallback onError shouldCallback, %s", requestUrl());
            }
            if (callback != null) {
                callback.error(e);
                callback = null;
            }
        });
    }

    private void callbackOnFail(@NonNull final ZZRespData<T> data) {
        sUiHandler.post(() -> {
            if (sResponseHandler != null && sResponseHandler.handleResponse(call.request(), data, extVo)) {
                return;
            }
            if (ignoreCallback()) {
                ZLog.logFormat("ZZCallback onFail ignoreCallback, %s", requestUrl());
                return;
            } else {
                ZLog.logFormat("ZZCallback onFail shouldCallback, %s", requestUrl());
            }
            if (callback != null) {
                callback.fail(data.respCode, data.errMsg);
                callback = null;
            }
        });
    }

    private void callbackOnStart() {
        sUiHandler.post(() -> {
            if (sResponseHandler != null) {
                sResponseHandler.handleStart(call.request());
            }
        });
    }

    private void callbackOnSuccess(@Nullable final ZZRespData<T> data) {
        sUiHandler.post(() -> {
            // Unlike the fail path, data may be null here when the HTTP body was empty, and the
            // handler receives that null.
            if (sResponseHandler != null && sResponseHandler.handleResponse(call.request(), data, extVo)) {
                return;
            }
            if (ignoreCallback()) {
                ZLog.logFormat("ZZCallback onSuccess ignoreCallback, %s", requestUrl());
                return;
            } else {
                ZLog.logFormat("ZZCallback onSuccess shouldCallback, %s", requestUrl());
            }
            if (callback != null) {
                callback.success(data == null ? null : data.respData);
                callback = null;
            }
        });
    }

    private ZZCallback<T> callback;
    /**
     * requestTimeCost first holds the start timestamp and is then overwritten with the elapsed
     * time. For example, a start at 10000 ms and a response at 10350 ms leave 350.
     */
    private ZZCallExtVo extVo = new ZZCallExtVo();

    @Override
    public void enqueue(ZZCallback<T> callback) {
        this.callback = callback;
        extVo.setRequestTimeCost(SystemClock.elapsedRealtime());
        callbackOnStart();
        call.enqueue(new retrofit2.Callback<ZZRespData<T>>() {
            @Override
            public void onResponse(Call<ZZRespData<T>> call, Response<ZZRespData<T>> response) {
                // Subtracts the start time stored by enqueue, turning the field into a duration
                // before any callback reads it.
                extVo.setRequestTimeCost(SystemClock.elapsedRealtime() - extVo.getRequestTimeCost());
                if (response != null) {
                    extVo.setResponseHeaders(response.headers());
                    extVo.setResponseHttpStatusCode(response.code());
                }
                // Checks run in order: a null response, then any status other than 200 (even 201
                // or 204 is an error), then an empty body (success with null), then respCode.
                if (response == null) {
                    callbackOnError(new NullPointerException("ResponseIsNull"), extVo);
                } else if (response.code() != HttpURLConnection.HTTP_OK) {
                    callbackOnError(new ZZHttpCodeInvalid("HttpCode=" + response.code()), extVo);
                } else if (response.body() == null) {
                    callbackOnSuccess(null);
                } else {
                    if (response.body().respCode != 0) {
                        if (callback != null) {
                            // Set on the network thread before the post, so getRawResponseData
                            // already holds the envelope when onFail or onSuccess runs.
                            callback.setRawResponseData(response.body());
                        }
                        callbackOnFail(response.body());
                    } else {
                        if (callback != null) {
                            callback.setRawResponseData(response.body());
                        }
                        callbackOnSuccess(response.body());
                    }
                }
            }

            /**
             * 请求失败一共包含以下几类：
             * 请求未走到网络即发生失败，比如异常
             * 网络问题
             */
            @Override
            public void onFailure(Call<ZZRespData<T>> call, Throwable e) {
                extVo.setRequestTimeCost(SystemClock.elapsedRealtime() - extVo.getRequestTimeCost());
                callbackOnError(e, extVo);
            }
        });
    }

    /**
     * True when there is no callback, its lifecycle is destroyed, or the call was canceled. It is
     * evaluated after the global handler, which therefore still sees canceled calls.
     */
    private boolean ignoreCallback() {
        return callback == null || !callback.isShouldCallback() || isCanceled();
    }

    private String requestUrl() {
        // String concatenation turns the HttpUrl into text for the log lines.
        return "" + request().url();
    }

    @Override
    public Response<ZZRespData<T>> execute() throws IOException {
        return call.execute();
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isExecuted() {
        return call.isExecuted();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    @Override
    public Request request() {
        return call.request();
    }
}
