/*
 * Receives a verification outcome: a token and result string, or an error code and message.
 */
package com.dortefen.borrowfinancials.jrfacelib.supplier;

public interface ISupplierVerifyCallBack {

    /**
     * 接口请求得到结果
     * @param token
     * @param result
     */
     void onSuccess(String token, String result);

     void onFailure(String errorCode, String errorMsg);
}
