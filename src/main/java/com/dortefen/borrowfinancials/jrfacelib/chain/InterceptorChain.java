/*
 * Runs the interceptor list as a series of immutable nodes that share one list, request and
 * callback. A node at index i runs interceptors.get(i) and hands it a new node at index i+1, so
 * calling proceed from an interceptor starts the next one. onSuccess and onFailure dismiss the
 * loading dialog and then pass the result to the caller.
 */
package com.dortefen.borrowfinancials.jrfacelib.chain;

import android.app.Activity;

import com.dortefen.borrowfinancials.jrfacelib.IJrFaceCallBack;

import java.util.List;

public class InterceptorChain implements Interceptor.Chain {

    private final int index;
    private final JrFaceRequest request;
    private final List<Interceptor> interceptors;

    private final IJrFaceCallBack callback;

    public InterceptorChain(List<Interceptor> interceptors, int index, JrFaceRequest request, IJrFaceCallBack callback) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.callback = callback;
    }

    private void dismissDialog(JrFaceRequest jrFaceRequest) {
        if (jrFaceRequest == null || jrFaceRequest.getLoadingDialog() == null) return;
        if (jrFaceRequest.getContext() != null && jrFaceRequest.getContext() instanceof Activity) {
            // The dialog is not dismissed while its Activity is finishing.
            if (((Activity) jrFaceRequest.getContext()).isFinishing()) return;
        }
        jrFaceRequest.getLoadingDialog().dismiss();
    }

    @Override
    public JrFaceRequest request() {
        return request;
    }

    @Override
    public void proceed(JrFaceRequest jrFaceRequest) {
        // There is no bound check on index, so the last interceptor must finish with onSuccess or
        // onFailure. A proceed call from it would call get past the end of the list; with four
        // interceptors, the result step gets a node at index 4.
        if (interceptors != null && interceptors.size() > 0) {
            InterceptorChain interceptorChain = new InterceptorChain(interceptors, index + 1, jrFaceRequest, callback);
            Interceptor interceptor = interceptors.get(index);
            interceptor.intercept(interceptorChain);
        }
    }

    @Override
    public void onFailure(String failSupplier, String code, String message) {
        // With no callback, the dialog is not dismissed either.
        if (callback == null) return;
        dismissDialog(request);
        callback.onFailure(failSupplier, code, message);
    }

    @Override
    public void onSuccess(String successSupplier, String authStatus, String resultCode, String resultMsg, String serialNo) {
        if (callback == null) return;
        dismissDialog(request);
        callback.onSuccess(successSupplier, authStatus, resultCode, resultMsg, serialNo);
    }
}
