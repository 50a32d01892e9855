/*
 * One step of the verification flow. Each step must end by calling either proceed, or onFailure or
 * onSuccess, on its Chain.
 */
package com.dortefen.borrowfinancials.jrfacelib.chain;

public interface Interceptor {

    void intercept(Chain chain);

    interface Chain {

        JrFaceRequest request();

        void proceed(JrFaceRequest jrFaceRequest);

        void onFailure(String failSupplier, String errorCode, String errorMsg);

        void onSuccess(String successSupplier, String authStatus, String resultCode, String resultMsg, String serialNo);
    }
}
