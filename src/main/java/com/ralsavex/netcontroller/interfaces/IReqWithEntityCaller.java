package com.ralsavex.netcontroller.interfaces;

import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;

/**
 * What a page hears of its request: the data, the server's failure, or an error; each with the
 * request. Delivered on the main thread unless the method says otherwise with RunWorkThread.
 */
public interface IReqWithEntityCaller<T> {
    void onSuccess(T data, IRequestEntity requestEntity);

    void onFail(ResponseErrorEntity errorEntity, IRequestEntity requestEntity);

    void onError(ReqError error, IRequestEntity requestEntity);
}
