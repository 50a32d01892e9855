/*
 * A base RxJava Observer for HTTP calls. It links each subscription to RequestManagerImpl through
 * requestTag and forwards lifecycle events to CallBackDispatcher. The caller sets a tag before
 * subscribing. onSubscribe then checks connectivity and either calls onStart and registers the
 * Disposable, or reports through onClientError, calls onFinish and disposes. onNext and onError
 * only drop the tag from the manager, while onComplete cancels the entry if it is still live.
 * onError and onComplete both end with onFinish, and subclasses supply onSuccess.
 */
package com.ralbenor.platformsdk.logic.core.http.zljhttp.observer;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.CallBackDispatcher;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.INetRequestCallBack;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.cancel.RequestCancel;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.cancel.RequestManagerImpl;
import com.ralbenor.platformsdk.util.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 通用网络请求观察类。在网络请求的各阶段加入统一操作：<br>
 * 订阅时检查网络并将请求加入 {@link RequestManagerImpl} 管理，<br>
 * 结束、出错或收到数据时从管理列表中移除请求。
 **/

public abstract class HttpObserver<T> implements Observer<T>, RequestCancel, INetRequestCallBack<T> {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Stays null unless setRequestTag is called. With a null tag, no entry is ever added to the
	 * manager.
	 */
	private Object requestTag;

	/**
	 * 取消请求。取消时，请求列表中持有的请求信息也一并被删除
	 *
	 * @see RequestManagerImpl#cancelRequest(Object)
	 */
	public void cancelRequest() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31277, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (requestTag != null) {
			//取消请求
			RequestManagerImpl.getInstance().cancelRequest(requestTag);
		}
	}

	/**
	 * 使用此方法处理网络错误情况
	 */
	public void onNetworkUnreachable() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31276, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The error goes out through onClientError, so it reaches CallBackDispatcher.onClientError
		// in the same way as any other client error.
		onClientError("102",
				BaseApplication.getInstance().getString(R.string.network_unreachable));
	}

	/**
	 * The tag must be set before subscription, because onSubscribe is the only place that
	 * registers it with the manager.
	 */
	public void setRequestTag(Object requestTag) {
		this.requestTag = requestTag;
	}

	/**
	 * 交由 CallBackDispatcher 处理
	 */
	@Override
	public void onError(String errorCode, String messageName) {
		CallBackDispatcher.onError(this, errorCode, messageName);
	}

	/**
	 * 请求结束时的清理操作
	 */
	@Override
	public void onFinish() {
		CallBackDispatcher.onFinish(this);
	}

	@Override
	public void onComplete() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31273, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// In the usual flow onNext has already removed the tag, so isRequestDisposed returns true
		// here and nothing is cancelled. A null tag also returns true.
		if (!RequestManagerImpl.getInstance().isRequestDisposed(requestTag)) {
			//请求仍在管理列表中且未取消，直接取消
			cancelRequest();
		}
		//再执行请求最后清理操作
		onFinish();
	}

	@Override
	public void onError(Throwable throwable) {
		if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 31272, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
			return;
		}
		// The stack trace is printed for every error, and no error callback is made here.
		throwable.printStackTrace();
		// 从请求列表中移除
		if (requestTag != null) {
			// The entry is removed without disposing, since the stream has already ended with this
			// error.
			RequestManagerImpl.getInstance().removeRequest(requestTag);
		}
		onFinish();
	}

	@Override
	public void onNext(@NonNull T res) {
		if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 31274, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// 从请求列表中移除
		if (requestTag != null) {
			// After the first item the tag is no longer tracked, so a later cancelRequest() on
			// this observer finds nothing and does nothing.
			RequestManagerImpl.getInstance().removeRequest(requestTag);
		}
	}

	/**
	 * 订阅时检查网络：有网络则开始并记录请求，无网络则回调错误并取消订阅
	 */
	@Override
	public void onSubscribe(@NonNull Disposable d) {
		if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 31275, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
			return;
		}
		// Connectivity is checked only once, at subscription time.
		boolean networkConnected = NetworkUtils.isNetworkConnected(BaseApplication.getInstance());
		if (networkConnected) {
			onStart();
			//加入到请求列表队列
			if (requestTag != null) {
				RequestManagerImpl.getInstance().addDisposable(requestTag, d);
			}
		} else {
			// On this path onStart is never called and nothing is registered. The subscriber sees
			// the network error and onFinish, and only then is the stream disposed.
			onNetworkUnreachable();
			onFinish();
			//取消请求
			if (!d.isDisposed()) {
				d.dispose();
			}
		}
	}

	@Override
	public void onServerError(String errorCode, String errorMsg) {
		CallBackDispatcher.onServerError(this, errorCode, errorMsg);
	}

	@Override
	public void onClientError(String errorCode, String errorMsg) {
		CallBackDispatcher.onClientError(this, errorCode, errorMsg);
	}

	@Override
	public void onStart() {
		CallBackDispatcher.onStart(this);
	}

	@Override
	public void onCancel() {
		CallBackDispatcher.onCancel(this);
	}

	/**
	 * Subclasses implement this to receive the parsed result.
	 */
	public abstract void onSuccess(T data);
}
