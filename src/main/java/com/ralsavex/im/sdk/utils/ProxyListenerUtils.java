/*
 * Hands IProxyListener success or error results to the main thread by posting a Runnable through
 * ThreadScheduler. Each Runnable brackets the callback with the NBS pre- and post-run
 * instrumentation calls. The null check on the listener runs inside the Runnable, so the post
 * always happens and nothing is called for null.
 */
package com.ralsavex.im.sdk.utils;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.im.module.interf.IException;
import com.ralsavex.im.sdk.core.proxy.interfaces.IProxyListener;

/**
 * 回调工具类
 */
public class ProxyListenerUtils {

    /**
     * 在主线程返回错误
     *
     * @param listener 回调接口
     * @param error    错误信息
     */
    public static void notifyError(IProxyListener listener, IException error) {
        // Handler.post only queues the Runnable, so even a caller already on the main thread gets
        // the callback after the current message finishes.
        ThreadScheduler.getInstance().postToMain(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Checked on the main thread when the task runs, not when it is posted.
                if (listener != null) {
                    listener.onError(error);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * 在主线程返回成功数据
     *
     * @param listener 回调接口
     * @param data     成功数据
     */
    public static void notifyData(IProxyListener listener, Object data) {

        ThreadScheduler.getInstance().postToMain(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (listener != null) {
                    listener.onSuccess(data);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

}
