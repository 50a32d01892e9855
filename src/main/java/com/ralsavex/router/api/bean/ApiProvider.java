/*
 * Binds one annotated method to the object it belongs to, so that a routed request can run on the
 * thread the method asked for. invoke checks the request, then schedules invokeInternal on the
 * worker pool or on the main thread, depending on workThread. invokeInternal calls the method
 * reflectively, passing the request as its only argument, and logs any failure.
 */
package com.ralsavex.router.api.bean;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.router.api.ApiRouter;
import com.ralsavex.router.api.util.ThreadScheduler;

import java.lang.reflect.Method;

public class ApiProvider {

    private Object object;
    private Method method;
    private boolean workThread;

    private void invokeInternal(ApiReq apiReq) {
        ZLog.infoFormat("API ROUTER: api invoke actionId=%s params=%s", apiReq.getActionId(), apiReq.getParams());
        try {
            // setAccessible is needed because registration collects declared methods of any
            // visibility, including private ones.
            method.setAccessible(true);
            method.invoke(object, apiReq);
        } catch (Throwable e) {
            // Only post requests get an error response routed back; all other requests are only
            // logged.
            if (apiReq.isPost()) {
                ApiResp apiResp = ApiResp.createOne()
                        .apiReq(apiReq)
                        .code(ApiReq.CODE_INVOKE_METHOD_FAILED)
                        .msg("api invoke method error, message:" + e.getMessage())
                        .result(null);
                ApiRouter.getInstance().dispatchResult(apiResp);
            }
            ZLog.warnThrowable("API ROUTER: api invoke method error, actionId:" + apiReq.getActionId(), e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ApiProvider) {
            ApiProvider provider = (ApiProvider) obj;
            // The object is compared by identity, so two providers match only when they are bound
            // to the same instance. This is what lets unregistration find a freshly built
            // provider.
            return provider.object == object && provider.method.equals(method) && provider.workThread == workThread;
        } else {
            return false;
        }
    }

    public void invoke(ApiReq apiReq) {
        if (!ApiReq.isValid(apiReq)) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                invokeInternal(apiReq);
            }
        };
        if (workThread) {
            ThreadScheduler.getInstance().executeOnWorkThread(runnable);
        } else {
            ThreadScheduler.getInstance().postToMainThread(runnable);
        }
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setWorkThread(boolean workThread) {
        this.workThread = workThread;
    }

}
