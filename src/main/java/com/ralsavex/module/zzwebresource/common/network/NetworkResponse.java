/*
 * Envelope each JSON reply is parsed into: a numeric code plus a payload typed by the callback's
 * type argument; @Keep keeps it through code shrinking.
 */
package com.ralsavex.module.zzwebresource.common.network;

import androidx.annotation.Keep;

@Keep
public class NetworkResponse<T> {
    private int respCode;
    private T respData;

    public int getRespCode() {
        return respCode;
    }

    public T getRespData() {
        return respData;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }

    public void setRespData(T respData) {
        this.respData = respData;
    }
}
