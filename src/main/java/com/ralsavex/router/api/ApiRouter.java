/*
 * Singleton dispatcher between request buses and providers registered through the ApiController
 * annotation. registerApi hands an annotated instance to ApiMethodCenter. dispatchSync and
 * dispatchLast look providers up by the request's action id. dispatchResult decodes a provider's
 * JSON reply and posts it to the request's callback.
 */
package com.ralsavex.router.api;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.router.api.anotation.ApiController;
import com.ralsavex.router.api.bean.ApiProvider;
import com.ralsavex.router.api.bean.ApiReq;
import com.ralsavex.router.api.bean.ApiResp;
import com.ralsavex.router.api.center.ApiMethodCenter;
import com.ralsavex.router.api.util.CodeUtils;
import com.ralsavex.router.api.util.ThreadScheduler;

import java.util.List;

@Deprecated
public class ApiRouter {
    private static volatile ApiRouter instance;

    private ApiRouter() {

    }

    public static ApiRouter getInstance() {
        if (instance == null) {
            synchronized (ApiRouter.class) {
                if (instance == null) {
                    instance = new ApiRouter();
                }
            }
        }
        return instance;
    }

    /**
     * 创建一个数据总线，具体使用方法请看{@link ApiBus}
     *
     * @return 数据总线
     */
    public ApiBus createBus() {
        return new ApiBus();
    }

    public void dispatchResult(final ApiResp apiResp) {
        if (!ApiResp.isValid(apiResp)) {
            return;
        }
        ApiReq origin = apiResp.getApiReq();
        ZLog.infoFormat("API ROUTER: api callback onResult, actionId:%s, code:%d, msg:%s, result:%s",
                origin.getActionId(),
                apiResp.getCode(),
                apiResp.getMsg(),
                apiResp.getResult());
        // Without a callback the response is only logged and nothing is delivered.
        final ResultCallback callback = origin.getResultCallback();
        if (callback != null) {
            Object res = null;
            // 0: 成功
            if (apiResp.getCode() == 0 && !TextUtils.isEmpty(apiResp.getResult())) {
                try {
                    res = CodeUtils.getGson().fromJson(apiResp.getResult(), callback.getResultType());
                } catch (Throwable e) {
                    e.printStackTrace();
                    // 4: 结果解析失败
                    apiResp.code(4)
                            .msg("api result decode error, message:" + e.getMessage());
                }
            }
            final Object result = res;
            // onResult is posted through ThreadScheduler instead of being called directly. The
            // result and response are captured as finals, and the NBS pre and post calls bracket
            // run for the instrumentation agent.
            ThreadScheduler.getInstance().postToMainThread(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    callback.onResult(apiResp.getCode(), result);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    /**
     * Invokes every provider for the action id, in list order. Nothing happens for an invalid
     * request or for an id with no providers.
     */
    void dispatchSync(ApiBus apiBus) {
        if (!ApiReq.isValid(apiBus)) {
            return;
        }
        List<ApiProvider> methodInfos = ApiMethodCenter.getInstance().getProviders(apiBus.getActionId());
        if (methodInfos == null || methodInfos.isEmpty()) {
            return;
        }
        for (ApiProvider methodInfo : methodInfos) {
            methodInfo.invoke(apiBus);
        }
    }

    /**
     * Invokes only the last provider in the list: with [p1, p2, p3] under one id, only p3 handles
     * the request and answers its callback.
     */
    void dispatchLast(ApiBus apiBus) {
        if (!ApiReq.isValid(apiBus)) {
            return;
        }
        List<ApiProvider> methodInfos = ApiMethodCenter.getInstance().getProviders(apiBus.getActionId());
        if (methodInfos == null || methodInfos.isEmpty()) {
            return;
        }
        ApiProvider methodInfo = methodInfos.get(methodInfos.size() - 1);
        methodInfo.invoke(apiBus);
    }

    /**
     * An instance whose class lacks the ApiController annotation is logged and ignored; an error
     * during annotation lookup is caught and ends the same way.
     */
    public void registerApi(Object instance) {
        if (instance == null) {
            return;
        }
        ApiController provider = null;
        try {
            provider = instance.getClass().getAnnotation(ApiController.class);
        } catch (Throwable e) {
            ZLog.warnThrowable("API ROUTER: register api error", e);
        }
        if (provider == null) {
            ZLog.logFormat("API ROUTER: %s类没有添加ApiController注解", instance.getClass().getSimpleName());
            return;
        }
        ApiMethodCenter.getInstance().registerApiMethods(instance, provider);
    }

    /**
     * Mirrors registerApi, so ApiMethodCenter receives the same annotation that was used when the
     * instance was registered.
     */
    public void unregisterApi(Object instance) {
        if (instance == null) {
            return;
        }
        ApiController provider = null;
        try {
            provider = instance.getClass().getAnnotation(ApiController.class);
        } catch (Throwable e) {
            ZLog.warnThrowable("API ROUTER: unregister api error", e);
        }
        if (provider == null) {
            ZLog.logFormat("API ROUTER: %s类没有添加ApiController注解", instance.getClass().getSimpleName());
            return;
        }
        ApiMethodCenter.getInstance().unregisterApiMethods(instance, provider);
    }
}
