package com.ralbenor.platformsdk.logic.core.http.base;

/**
 * The default bodies of a page's request callbacks (start, response, success, error, failure, no
 * network, cancel, finish): a page hands a callback here when it has nothing of its own to do for
 * that request, and nothing happens. The names are those the pages call.
 */
public final class RequestLifecycleHelper {

    private RequestLifecycleHelper() {
    }

    public static void onRequestStart(Object view, int reqTag) {
    }

    public static void onResponse(Object view, RespInfo<?> info, int reqTag) {
    }

    public static void handleResponse(Object view, RespInfo<?> info, int reqTag) {
    }

    public static void onSuccess(Object view, RespInfo<?> info, int reqTag) {
    }

    public static void onRequestSuccess(Object view, RespInfo<?> info, int reqTag) {
    }

    public static void onError(Object view, RespInfo<?> info, int reqTag) {
    }

    public static void onRequestError(Object view, RespInfo<?> info, int reqTag) {
    }

    public static void onFailed(Object view, RespInfo<?> info, int reqTag) {
    }

    public static void onRequestFailed(Object view, RespInfo<?> info, int reqTag) {
    }

    public static void onNetworkUnreachable(Object view, int reqTag) {
    }

    public static void onCancel(Object view, int reqTag) {
    }

    public static void cancel(Object view, int reqTag) {
    }

    public static void handleCancel(Object view, int reqTag) {
    }

    public static void onFinish(Object view, int reqTag) {
    }

    public static void handleFinish(Object view, int reqTag) {
    }

    public static void hideLoading(Object view, int reqTag) {
    }
}
