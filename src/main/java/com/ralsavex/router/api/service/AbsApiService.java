/*
 * Exposes an IApiService binder that routes incoming requests to locally registered providers and
 * delivers incoming responses to waiting callbacks. Requests are looked up by action id in
 * ApiMethodCenter; responses are matched to a ResultCallback in CallbackCenter by the request's
 * unique id, decoded, and handed to the main thread. onBind returns the same binder instance for
 * every bind.
 */
package com.ralsavex.router.api.service;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.router.api.IApiService;
import com.ralsavex.router.api.ResultCallback;
import com.ralsavex.router.api.bean.ApiProvider;
import com.ralsavex.router.api.bean.ApiReq;
import com.ralsavex.router.api.bean.ApiResp;
import com.ralsavex.router.api.bean.ControllerBean;
import com.ralsavex.router.api.center.ApiMethodCenter;
import com.ralsavex.router.api.center.CallbackCenter;
import com.ralsavex.router.api.util.CodeUtils;
import com.ralsavex.router.api.util.ThreadScheduler;

import java.util.List;

public abstract class AbsApiService extends BaseService {

    private IApiService.Stub binder = new IApiService.Stub() {
        // Synchronous requests run only the last provider in the list for the action id; an
        // invalid request or an action id with no providers returns without effect.
        @Override
        public void sendRequest(ApiReq req) throws RemoteException {
            if (!ApiReq.isValid(req)) {
                return;
            }
            List<ApiProvider> providers = ApiMethodCenter.getInstance().getProviders(req.getActionId());
            if (providers != null && !providers.isEmpty()) {
                // 这里只会执行最里面的
                providers.get(providers.size() - 1).invoke(req);
            }
        }

        // Runs every provider registered for the action id, in list order.
        @Override
        public void sendAsyncRequest(ApiReq req) throws RemoteException {
            if (!ApiReq.isValid(req)) {
                return;
            }
            List<ApiProvider> providers = ApiMethodCenter.getInstance().getProviders(req.getActionId());
            if (providers != null && !providers.isEmpty()) {
                // 这里将执行所有 ApiProvider
                for (ApiProvider provider: providers) {
                    provider.invoke(req);
                }
            }
        }

        // Without a waiting callback the response is dropped. The result string is decoded with
        // Gson into the callback's result type only when code is 0 and the string is non-empty;
        // otherwise the callback gets null.
        @Override
        public void sendResponse(ApiResp apiResp) throws RemoteException {
            if (!ApiResp.isValid(apiResp)) {
                return;
            }
            ApiReq req = apiResp.getApiReq();
            final ResultCallback callback = CallbackCenter.getInstance().getCallback(req.getUniqueId());
            if (callback == null) {
                return;
            }
            Object result = null;
            if (apiResp.getCode() == 0 && !TextUtils.isEmpty(apiResp.getResult())) {
                try {
                    result = CodeUtils.getGson().fromJson(apiResp.getResult(), callback.getResultType());
                } catch (Exception e) {
                    apiResp.code(3).msg("other api result decode error, message:" + e.getMessage());
                }
            }
            ZLog.warnFormat("API ROUTER: other api callback onResult, actionId:%s, code:%d, msg:%s, result:%s", req.getActionId(), apiResp.getCode(), apiResp.getMsg(), apiResp.getResult());
            final Object finalResult = result;
            ThreadScheduler.getInstance().postToMainThread(() -> {
                callback.onResult(apiResp.getCode(), finalResult);
            });
            // The callback entry is removed as soon as delivery is posted; the callback itself
            // runs later on the main thread.
            CallbackCenter.getInstance().removeCallback(req.getUniqueId());
        }

        @Override
        public void connectController(ControllerBean key) throws RemoteException {

        }

        @Override
        public void disconnectController(ControllerBean key) throws RemoteException {

        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
