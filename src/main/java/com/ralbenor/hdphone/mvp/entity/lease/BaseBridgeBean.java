/*
 * Generic envelope that other bridge beans extend, carrying a string status code, a status text
 * and a typed data payload. It can be filled in three ways: by the status constructor, by setters
 * that return this, or from a BaseResponse whose code and message it copies.
 */
package com.ralbenor.hdphone.mvp.entity.lease;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

public class BaseBridgeBean<T> {
   private String statusCode;
   private String statusText;
   private T data;

    public T getData() {
        return data;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * Returns this so a caller can chain the status setters after it.
     */
    public BaseBridgeBean<T> setData(T data) {
        this.data = data;
        return this;
    }

    public BaseBridgeBean setStatusCode(String statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public BaseBridgeBean setStatusText(String statusText) {
        this.statusText = statusText;
        return  this;

    }

public BaseBridgeBean(){}
   public BaseBridgeBean(String statusCode, String statusText) {
       this.statusCode = statusCode;
       this.statusText = statusText;
   }

/**
 * A null response is accepted: the else branch substitutes the code "-1001" and a fixed message,
 * so a missing response still yields a filled status instead of null fields.
 */
public   BaseBridgeBean(BaseResponse baseResponse) {
       if(baseResponse != null) {
           statusCode = baseResponse.getCode();
           statusText = baseResponse.getMsg();
       } else {
           statusCode = "-1001";
           statusText = "接口异常，请重试";
       }

   }

}
