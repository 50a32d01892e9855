/*
 * Base class for callers of ZZCallImpl, which invokes the package-private final success, fail and
 * error methods. Each of these detaches any lifecycle observer and then runs the matching abstract
 * hook. A callback bound to a LifecycleOwner stops being delivered once that owner reaches
 * ON_DESTROY. The class also defines the global handler contract and forwards its static setter to
 * ZZCallImpl.
 */
package com.ralsavex.module.network.retrofitzz;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dortefen.ralsavex.support.zlog.main.ZLog;

import okhttp3.Request;

@Keep
public abstract class ZZCallback<T> {

    /**
     * 全局响应处理
     */
    public interface IGlobalResponseHandler {
        /**
         * 处理请求开始事件
         *
         * @param request 请求体
         */
        void handleStart(@NonNull Request request);

        /**
         * 处理响应事件，如不处理将透传到原请求方
         *
         * @param request 请求体
         * @param data    响应体
         * @param extVo   扩展属性
         * @return 是否需要拦截处理
         */
        boolean handleResponse(@NonNull Request request, @Nullable ZZRespData data,
                               @NonNull ZZCallExtVo extVo);

        /**
         * 处理失败事件，如不处理将透传到原请求方
         *
         * @param request 请求体
         * @param t       异常信息
         * @param extVo   扩展属性
         * @return 是否需要拦截处理
         */
        boolean handleError(@NonNull Request request, @NonNull Throwable t,
                            @NonNull ZZCallExtVo extVo);
    }

    public static void setGlobalResponseHandler(IGlobalResponseHandler handler) {
        ZZCallImpl.setGlobalResponseHandler(handler);
    }

    private LifecycleOwner lifecycleOwner;
    private LifecycleEventObserver lifecycleEventObserver;
    /**
     * Starts true, so the deprecated no-arg constructor always delivers. It becomes false for a
     * null owner or after destroy.
     */
    private boolean shouldCallback = true;

    /**
     * Removes the observer and clears both references, so a second call does nothing.
     */
    private void removeLifecycleListener() {
        if (lifecycleOwner != null && lifecycleEventObserver != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleEventObserver);
        }
        lifecycleOwner = null;
        lifecycleEventObserver = null;
    }

    /**
     * 创建一个未关联生命周期的回调
     */
    @Deprecated
    public ZZCallback() {
        ZLog.log("ZZCallback 创建时没有关联生命周期");
    }

    /**
     * 创建一个通用的回调
     *
     * @param lifecycleOwner 生命周期持有者
     */
    public ZZCallback(LifecycleOwner lifecycleOwner) {
        // A null owner disables delivery entirely: ZZCallImpl's ignoreCallback will skip every
        // hook.
        if (lifecycleOwner == null) {
            shouldCallback = false;
            ZLog.warn("ZZCallback 创建时关联生命周期为 null");
        } else {
            this.lifecycleOwner = lifecycleOwner;
            this.lifecycleEventObserver = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner sourceOwner,
                                           @NonNull Lifecycle.Event event) {
                    // Compares enum order, so both ON_DESTROY and the later ON_ANY disable
                    // delivery.
                    if (event.compareTo(Lifecycle.Event.ON_DESTROY) >= 0) {
                        // 生命周期销毁，设置不予回调
                        shouldCallback = false;
                        // Clearing these makes the later removeLifecycleListener call on delivery
                        // a no-op.
                        ZZCallback.this.lifecycleOwner = null;
                        ZZCallback.this.lifecycleEventObserver = null;
                        ZLog.warnFormat("ZZCallback 绑定的生命周期已经 destroy，禁止执行回调。%s",
                                sourceOwner);
                    }
                }
            };
            lifecycleOwner.getLifecycle().addObserver(this.lifecycleEventObserver);
            ZLog.log("ZZCallback 创建时关联生命周期");
        }
    }

    boolean isShouldCallback() {
        return shouldCallback;
    }

    /**
     * Detaching before the hook ensures that no destroy event arrives while the caller's code
     * runs.
     */
    final void success(@Nullable T data) {
        removeLifecycleListener();
        onSuccess(data);
    }

    public abstract void onSuccess(@Nullable T data);

    final void fail(final int respCode, @Nullable final String errMsg) {
        removeLifecycleListener();
        onFail(respCode, errMsg);
    }

    public abstract void onFail(final int respCode, @Nullable final String errMsg);

    final void error(@NonNull Throwable e) {
        removeLifecycleListener();
        onError(e);
    }

    public abstract void onError(@NonNull Throwable e);

    /**
     * Set by ZZCallImpl only when the HTTP body is non-null. It stays null for errors and empty
     * bodies.
     */
    private ZZRespData<T> rawResponseData;

    @Nullable
    public ZZRespData<T> getRawResponseData() {
        return rawResponseData;
    }

    void setRawResponseData(ZZRespData<T> rawResponseData) {
        this.rawResponseData = rawResponseData;
    }
}
