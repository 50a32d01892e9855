/*
 * An error-recovery function for an RxJava chain. It takes the upstream throwable, converts it
 * with HttpExceptionHandler.handleException, and returns Observable.error of the result, so the
 * stream still ends in onError, but with the converted exception.
 */
package com.ralbenor.platformsdk.logic.core.http.zljhttp.function;

import com.ralbenor.platformsdk.logic.core.http.HttpExceptionHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 将异常经 HttpExceptionHandler 处理后，以错误的 Observable 重新抛给订阅者，
 * 使订阅者在 onError 中统一捕获。
 */
public class ThrowableResultFunction<T> implements Function {
	public static ChangeQuickRedirect changeQuickRedirect;
	@Override
	public Object apply(@NonNull Object throwable) throws Exception {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 31256, new Class[]{Object.class}, Object.class);
		return proxy.isSupported ? proxy.result : toErrorObservable((Throwable) throwable);
	}

	/**
	 * T only sets the type of the returned Observable. Observable.error emits no items and only
	 * signals the error.
	 */
	public Observable<T> toErrorObservable(@NonNull Throwable throwable) throws Exception {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 31255, new Class[]{Throwable.class}, Observable.class);
		if (proxy.isSupported) {
			return (Observable) proxy.result;
		}
		//异常经 HttpExceptionHandler 转换后再向订阅者抛出
		return Observable.error(HttpExceptionHandler.handleException(throwable));
	}
}
