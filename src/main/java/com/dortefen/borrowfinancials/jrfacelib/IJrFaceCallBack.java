package com.dortefen.borrowfinancials.jrfacelib;

/**
 * The result of a face verification ({@link JrFaceVerify#verify}): exactly one of the two is called,
 * after the loading dialog is dismissed.
 */
public interface IJrFaceCallBack {

    void onFailure(String failSupplier, String code, String message);

    void onSuccess(String successSupplier, String authStatus, String resultCode, String resultMsg, String serialNo);
}
