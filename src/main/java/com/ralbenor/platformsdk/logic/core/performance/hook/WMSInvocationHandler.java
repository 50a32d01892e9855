/*
 * Dynamic proxy handler that forwards calls to a target object and, for calls named addView,
 * measures how long it takes until the main thread's message queue goes idle. On API 23 and up it
 * registers an IdleHandler that logs the elapsed time with the activity's class name, then
 * forwards the call as usual. Exceptions thrown by the target are unwrapped, so callers see the
 * original exception.
 */
package com.ralbenor.platformsdk.logic.core.performance.hook;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;

import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WMSInvocationHandler implements InvocationHandler {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * The target receives every forwarded call; activity is used only for its class name in the
	 * log.
	 */
	Object target;
	Activity activity;
	public WMSInvocationHandler(Object target, Activity activity){
		this.target = target;
		this.activity = activity;
	}
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proxy, method, args}, this,
				changeQuickRedirect, false, 32055,
				new Class[]{Object.class, Method.class, Object[].class}, Object.class);
		if (proxyResult.isSupported) {
			return proxyResult.result;
		}
		String methodName = method.getName();
		if (TextUtils.equals("addView", methodName)) {
			// The start time is taken before forwarding, so the logged time covers addView itself
			// plus all queued work until the main queue is idle.
			final long startTime = System.currentTimeMillis();
			// Looper.getQueue is only available from API 23, so older devices skip the timing and
			// only forward the call.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// log the time until the main looper is idle after the view was added
				Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public boolean queueIdle() {
						PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
								32056, new Class[]{}, boolean.class);
						if (result.isSupported) {
							return (boolean) result.result;
						}
						Logger2.log("ZLJAPM",
								"activity name : " + activity.getClass().getSimpleName() + " , UI render time : " + (
										System.currentTimeMillis() - startTime));
						// Returning false removes this idle handler after its first run, so each
						// addView logs once.
						return false;
					}
				});
			}
		}
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			// Rethrows the target's own exception instead of the reflection wrapper, falling back
			// to the wrapper when it has no cause.
			throw e.getCause() != null ? e.getCause() : e;
		}
	}
}
