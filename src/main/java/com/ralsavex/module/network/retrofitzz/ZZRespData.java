/*
 * Response envelope: ZZCallImpl treats respCode 0 as success and passes respData on, while any
 * other value goes to onFail with errMsg.
 */
package com.ralsavex.module.network.retrofitzz;

import androidx.annotation.Keep;

@Keep
public class ZZRespData<T> {
    public int respCode;
    public String errMsg;
    public T respData;
    public ZZErrorData errorData;

    @Override
    public String toString() {
        return "ZZRespData{" +
                "respCode=" + respCode +
                ", errMsg='" + errMsg + '\'' +
                ", respData=" + respData +
                ", errorData=" + errorData +
                '}';
    }
}
