/*
 * Wraps another result listener so that each callback is handed to ThreadUtils.post and reaches
 * the delegate later, from wherever ThreadUtils runs posted tasks, not inside the caller. Both
 * callbacks check the delegate again when the task runs and skip it if it is null.
 */
package com.ralbenor.platformsdk.logic.core.framework.userCase;

import com.ralbenor.platformsdk.util.ThreadUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 结果包装类
 */
public class UserCaseResultListenerWrapper<T> implements IUseCaseResultListener<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 被包装的回调
    private IUseCaseResultListener<T> delegate;

    /**
     * 通过 ThreadUtils 转发结果
     */
    @Override
    public void onResult(T response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 30824, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Posts even when there is no delegate; the null check happens only when the task runs.
        ThreadUtils.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // These instrumentation hooks bracket run. Every exit path, including the patched
                // early return, calls sufRunMethod to close the bracket.
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30826, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                if (delegate != null) {
                    delegate.onResult(response);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public void onSuccess(T response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 30823, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike onResult, nothing is posted when delegate is null at call time, yet the task
        // still checks it again when it runs.
        if (delegate != null) {
            ThreadUtils.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30825, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    if (delegate != null) {
                        delegate.onSuccess(response);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }
}
