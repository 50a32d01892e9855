package com.ralsavex.netcontroller.init;

import com.ralsavex.netcontroller.entity.ResponseErrorEntity;
import com.ralsavex.netcontroller.error.ReqError;
import com.ralsavex.netcontroller.interfaces.IRequestEntity;

/**
 * Hears every request of the app: its start and its end.
 */
public interface HttpResponseListener {
    void onStart(IRequestEntity entity, Object request);

    void onSuccess(IRequestEntity entity, Object request, Object data);

    void onFail(IRequestEntity entity, Object request, ResponseErrorEntity errorEntity);

    void onError(IRequestEntity entity, Object request, ReqError error);
}
