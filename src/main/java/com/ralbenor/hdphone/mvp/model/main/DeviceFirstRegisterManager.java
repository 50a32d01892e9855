/*
 * Registers the device with the server until one registration request completes, then remembers
 * this in MMKV so that later calls skip the request. registerOnce reads a boolean flag. If the
 * flag is set, it calls the listener at once. Otherwise it calls MainServices.registerDevice with
 * an empty ParamsMap, and the observer's onComplete sets the flag and then calls the listener.
 */
package com.ralbenor.hdphone.mvp.model.main;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.model.home.MainServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.SimpleProgressObserver;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @desc 设备首次注册处理
 */
public class DeviceFirstRegisterManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String logTag = getClass().getSimpleName();

    /**
     * MMKV key of the registration flag. Once it is true, registerOnce sends no further request.
     */
    private final String firstRegisterKey = "deviceFirstRegisterManager_first_register";

    public interface OnRegisterCompleteListener {
        void onComplete();
    }

    public void registerOnce(Context context, @NonNull OnRegisterCompleteListener listener) {
        // When the patch proxy reports the call as handled, the whole body is skipped and the
        // listener is not called.
        if (PatchProxy.proxy(new Object[]{context, listener}, this, changeQuickRedirect, false, 6969, new Class[]{Context.class, OnRegisterCompleteListener.class}, Void.TYPE).isSupported) {
            return;
        }
        final boolean alreadyRegistered = MMKVUtil.getBoolean(firstRegisterKey, false);

        if (alreadyRegistered) {
            Logger2.log(logTag, "DeviceFirstRegisterManager  已经注册过了 ");
            // In this branch the listener is called synchronously, before registerOnce returns.
            listener.onComplete();
        } else {
            // 请求结束后(无论结果)记录已注册并回调
            HttpServicesFactory.getInstance()
                    .getService(MainServices.class)
                    .registerDevice(new ParamsMap())
                    .compose(RxObservableLoader.ioToIo())
                    .subscribe(new SimpleProgressObserver<BaseResponse>(context, 94215) {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        // The response body is ignored, because only completion of the stream
                        // matters here.
                        @Override
                        public void onResponseSuccess(RespInfo<BaseResponse> respInfo, int requestId) {

                        }

                        // The flag is written only here, so every call made before a first
                        // onComplete sends another request, and two overlapping calls each send
                        // their own. alreadyRegistered is always false in this branch, so the log
                        // reads "DeviceFirstRegisterManager  onComplete false".
                        @Override
                        public void onComplete() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6970, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            super.onComplete();
                            Logger2.log(logTag, "DeviceFirstRegisterManager  onComplete " + alreadyRegistered);
                            MMKVUtil.putBoolean(firstRegisterKey, true);
                            listener.onComplete();
                        }
                    });
        }

    }

}
