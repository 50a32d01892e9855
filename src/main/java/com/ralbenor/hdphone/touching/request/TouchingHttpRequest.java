/*
 * Fetches touch-point info for the given query parameters through the TouchingService Retrofit
 * interface, logs each successful NewBaseResponse and passes it to the caller's callback. The
 * request is composed with RxObservableLoader.ioToMain before subscribing. Each result then flows
 * from accept to handleResponse to onResponse. Errors from the stream, and exceptions thrown while
 * building or subscribing, are only logged, so the callback is not called on failure.
 */
package com.ralbenor.hdphone.touching.request;

import com.ralbenor.hdphone.touching.params.NewPeopleCouponManyBeanV2;
import com.ralbenor.hdphone.touching.request.model.TouchingService;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * Desc: 接触点请求
 */
public class TouchingHttpRequest {
    /**
     * When PatchProxy reports a call as supported through this redirect, the method returns at
     * once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void requestTouching(ParamsMap params, TouchingHttpRequestCallBack callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, null, changeQuickRedirect, true, 19886, new Class[]{ParamsMap.class, TouchingHttpRequestCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The catch below only sees exceptions raised synchronously while getting the service
            // or subscribing; failures during the request reach the error consumer instead.
            HttpServicesFactory.getInstance().getService(TouchingService.class).getTouchInfo(params)
                    .compose(RxObservableLoader
                            .ioToMain())
                    .subscribe(new Consumer<NewBaseResponse<NewPeopleCouponManyBeanV2>>() {
                        public void handleResponse(NewBaseResponse<NewPeopleCouponManyBeanV2> response) throws Exception {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 19887, new Class[]{NewBaseResponse.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            Logger2.info("TouchingHttpRequest", "BaseResponse:" + response.toString());
                            // The callback is declared raw, so the response is passed on without a
                            // type check against the callback's type parameter.
                            callback.onResponse(response);
                        }

                        @Override
                        public void accept(NewBaseResponse<NewPeopleCouponManyBeanV2> response) throws Exception {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 19888, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            handleResponse(response);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Logger2.info("TouchingHttpRequest", "exception:" + throwable.getMessage());
                        }
                    });
        } catch (Exception e) {
            Logger2.info("TouchingHttpRequest", "exception:" + e.getMessage());
        }
    }


}
