/*
 * Keeps one process-wide map from a caller-chosen request tag to the RxJava Disposable received at
 * subscription, so a request can later be cancelled or just forgotten by its tag. getInstance
 * creates the single instance lazily; addDisposable stores an entry, cancelRequest removes it and
 * then disposes it, removeRequest removes it without disposing, and isRequestDisposed treats any
 * tag missing from the map as finished. Every read and write of the map happens inside
 * synchronized(this), so callers on different threads share one consistent state.
 */
package com.ralbenor.platformsdk.logic.core.http.zljhttp.cancel;

import androidx.collection.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.disposables.Disposable;

/**
 * 网络请求管理实现类。接口继承 {@link RequestManager}<br>
 * {@link #addDisposable(Object, Disposable)} 添加网络请求实例到管理队列中<br>
 * {@link #cancelRequest(Object)} 取消网络请求并从队列中移除<br>
 * {@link #removeRequest(Object)} 仅从队列中移除网络请求
 */
public class RequestManagerImpl implements RequestManager<Object> {
	/**
	 * Robust patch hook: when a patch is installed here and reports that it supports a call, each
	 * method below returns the patch's result and skips its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * volatile is what makes the double-checked locking in getInstance work: a thread that reads a
	 * non-null value also sees a fully constructed object.
	 */
	private volatile static RequestManagerImpl instance = null;
	/**
	 * ArrayMap is not thread-safe by itself, which is why every access is wrapped in
	 * synchronized(this).
	 */
	private ArrayMap<Object, Disposable> disposables = new ArrayMap<>();

	private RequestManagerImpl() {
	}

	public static RequestManagerImpl getInstance() {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31247, new Class[0], RequestManagerImpl.class);
		if (proxy.isSupported) {
			return (RequestManagerImpl) proxy.result;
		} else if (instance == null) {
			synchronized (RequestManagerImpl.class) {
				// The second null check inside the lock stops two threads that both saw null above
				// from each creating an instance.
				if (instance == null) {
					instance = new RequestManagerImpl();
				}
			}
		}
		return instance;
	}

	/**
	 * 添加请求对象到管理列表中。Map<Tag, Disposable>
	 *
	 * @param requestTag 请求的唯一标识
	 * @param disposable 订阅时得到的 {@link Disposable}
	 */
	public void addDisposable(Object requestTag, Disposable disposable) {
		if (PatchProxy.proxy(new Object[]{requestTag, disposable}, this, changeQuickRedirect, false, 31248, new Class[]{Object.class, Disposable.class}, Void.TYPE).isSupported) {
			return;
		}
		synchronized (this) {
			// Putting a tag that is already present replaces the earlier Disposable without
			// disposing it, so the old request can no longer be cancelled through this manager.
			disposables.put(requestTag, disposable);
		}
	}

	/**
	 * 取消请求：{@link Disposable#dispose()} 然后从请求列表中删除此请求的相关信息
	 *
	 * @param request 唯一标识。同 {@link #addDisposable(Object, Disposable)}方法中的参数一样。
	 */
	public void cancelRequest(Object request) {
		if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 31250, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		Disposable disposable;
		synchronized (this) {
			if (disposables.isEmpty()) {
				return;
			}
			// A tag that was never added, or was already removed, returns here without doing
			// anything.
			disposable = disposables.get(request);
			if (disposable == null) {
				return;
			}
			// The entry is removed while the lock is still held, so a second cancelRequest for the
			// same tag finds nothing and returns. dispose is therefore reached at most once for
			// each stored entry.
			disposables.remove(request);
		}
		// The lookup and removal are synchronized; the dispose happens outside the lock.
		if (!disposable.isDisposed()) {
			disposable.dispose();
		}
	}

	/**
	 * 列表中没有记录的请求视为已取消
	 */
	public boolean isRequestDisposed(Object requestTag) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestTag}, this, changeQuickRedirect, false, 31252, new Class[]{Object.class}, Boolean.TYPE);
		if (proxy.isSupported) {
			return ((Boolean) proxy.result).booleanValue();
		}
		Disposable disposable;
		synchronized (this) {
			disposable = disposables.get(requestTag);
		}
		// For example, a tag that was never added gives null and so true, and a tag whose
		// Disposable was already disposed also gives true. Only a stored entry that is still live
		// gives false.
		return disposable == null || disposable.isDisposed();
	}

	/**
	 * 移除请求：从请求列表中删除此请求的相关信息，不调用 {@link Disposable#dispose()}
	 *
	 * @param request 唯一标识。同 {@link #addDisposable(Object, Disposable)}方法中的参数一样
	 */
	public void removeRequest(Object request) {
		if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 31249, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		synchronized (this) {
			// Removing a tag that is absent leaves the map unchanged.
			if (!disposables.isEmpty()) {
				disposables.remove(request);
			}
		}
	}
}
