/*
 * Declares a use case typed by an empty RequestTag request and a BaseObserver over a BaseResponse
 * subtype; its run method has an empty body, so running it does nothing.
 */
package com.ralbenor.platformsdk.logic.core.http;

import com.ralbenor.platformsdk.logic.core.framework.userCase.BaseUseCase;
import com.ralbenor.platformsdk.logic.core.framework.userCase.URequest;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class RequestObserverUseCase<T extends BaseResponse> extends BaseUseCase<RequestObserverUseCase.RequestTag, BaseObserver<T>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void run() {
    }

    public static class RequestTag implements URequest {
    }
}
