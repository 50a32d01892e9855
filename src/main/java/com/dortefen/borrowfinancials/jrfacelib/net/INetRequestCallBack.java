/*
 * Generic callback for network requests: a failure carries a string code and a message, and a
 * success carries the parsed response.
 */
package com.dortefen.borrowfinancials.jrfacelib.net;

public interface INetRequestCallBack <T>{
    //包含code和msg
    void onFailure(String code, String msg);
    void onSuccess(T response);
}
