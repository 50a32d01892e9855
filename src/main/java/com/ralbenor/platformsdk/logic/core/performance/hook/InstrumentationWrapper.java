/*
 * Wraps an Instrumentation, logs activity names and resume timing, and forwards activity create
 * and resume callbacks to the wrapped instance. Each override first lets a Robust patch replace
 * its body, then logs, then delegates. Any exception from the delegate is rethrown as a
 * RuntimeException that keeps the cause. Callbacks not overridden here use this object's own
 * inherited Instrumentation behavior, not the delegate's.
 */
package com.ralbenor.platformsdk.logic.core.performance.hook;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InstrumentationWrapper extends Instrumentation{
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Set only by the constructor and never null-checked; every forwarded callback goes to this
	 * instance.
	 */
	Instrumentation delegate;

	public InstrumentationWrapper(Instrumentation base){
		this.delegate = base;
	}

	@Override
	public void callActivityOnCreate(Activity activity, Bundle icicle) {
		if (PatchProxy.proxy(new Object[]{activity, icicle}, this, changeQuickRedirect, false,
				32052, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		Logger2.log("ZLJAPM",
				"callActivityOnCreate1 activity name : " + activity.getClass().getSimpleName());
		// Any failure from the wrapped call is wrapped in a RuntimeException, keeping the
		// original cause.
		try {
			delegate.callActivityOnCreate(activity, icicle);
		} catch (Exception e){
			throw new RuntimeException("do not support!!! pls adapt it", e);
		}
    }

	@Override
	public void callActivityOnResume(Activity activity) {
		if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false,
				32054, new Class[]{Activity.class}, Void.TYPE).isSupported) {
			return;
		}
		Logger2.log("ZLJAPM",
				"callActivityOnResume activity name : " + activity.getClass().getSimpleName());
		try {
			// Only the delegate's call is timed, in wall-clock ms; a start of 1000 and an end of
			// 1045 logs 45.
			final long startTime = System.currentTimeMillis();
			delegate.callActivityOnResume(activity);
			Logger2.log("ZLJAPM", "resume activity cost : " + (System.currentTimeMillis() - startTime));
		} catch (Exception e){
			throw new RuntimeException("do not support!!! pls adapt it", e);
		}
	}

	@Override
	public void callActivityOnCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
		if (PatchProxy.proxy(new Object[]{activity, icicle, persistentState}, this,
				changeQuickRedirect, false, 32053,
				new Class[]{Activity.class, Bundle.class, PersistableBundle.class}, Void.TYPE).isSupported) {
			return;
		}
		Logger2.log("ZLJAPM",
				"callActivityOnCreate2 activity name : " + activity.getClass().getSimpleName());
		try {
			// Below API 21 the delegate is never called, so after logging, this overload returns
			// without running the activity's create callback.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				return;
			}
			delegate.callActivityOnCreate(activity, icicle, persistentState);
		} catch (Exception e){
			throw new RuntimeException("do not support!!! pls adapt it", e);
		}
	}
}
