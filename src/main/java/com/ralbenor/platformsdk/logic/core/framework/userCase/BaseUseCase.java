/*
 * Base for use cases that carry a request of type T and report results of type R to a listener;
 * the setters return this so calls can chain before run().
 */
package com.ralbenor.platformsdk.logic.core.framework.userCase;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * UseCase 基类，保存请求参数和结果回调。
 */
public abstract class BaseUseCase<T, R> implements IUseCase {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected IUseCaseResultListener<R> listener;
    protected T request;
    protected String simpleName;

    public BaseUseCase() {
        simpleName = getClass().getSimpleName();
    }

    public BaseUseCase<T, R> setRequest(T t) {
        this.request = t;
        return this;
    }

    public BaseUseCase<T, R> setListener(IUseCaseResultListener<R> listener) {
        // A null listener is ignored, so any listener set earlier stays.
        if (listener != null) this.listener = listener;
        return this;
    }
}
