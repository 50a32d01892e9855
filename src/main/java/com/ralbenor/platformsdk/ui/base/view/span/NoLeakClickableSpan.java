/*
 * Wraps another ClickableSpan so that text holding this span keeps only a soft reference to it,
 * and drops that reference when a lifecycle reaches ON_DESTROY. The constructor registers the
 * wrapper as an observer. onClick and updateDrawState forward to the wrapped span only while it is
 * still reachable; otherwise they do nothing beyond the default link styling.
 */
package com.ralbenor.platformsdk.ui.base.view.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.SoftReference;

@NBSInstrumented
public class NoLeakClickableSpan extends ClickableSpan implements LifecycleObserver {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Shortcut for the public constructor; either argument may be null.
	 */
	public static ClickableSpan wrap(Lifecycle lifecycle, ClickableSpan span) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{lifecycle,span},null,changeQuickRedirect,true,33196,new Class[]{Lifecycle.class,ClickableSpan.class},ClickableSpan.class);
		return result.isSupported ? (ClickableSpan) result.result : new NoLeakClickableSpan(lifecycle, span);
	}

	/**
	 * Null when no span was given or after destroy; the garbage collector can also clear the
	 * referent under memory pressure.
	 */
	private SoftReference<ClickableSpan> delegate;

	private NoLeakClickableSpan() {}

	public NoLeakClickableSpan(Lifecycle lifecycle, ClickableSpan span) {
		if (span != null) delegate = new SoftReference<>(span);
		// Without a lifecycle the wrapper is never told of destroy, so only the soft reference
		// limits how long the span stays reachable.
		if (lifecycle != null) lifecycle.addObserver(this);
	}

	@Override
	public void onClick(@NonNull View widget) {
		NBSActionInstrumentation.onClickEventEnter(widget);
		if(PatchProxy.proxy(new Object[]{widget},this,changeQuickRedirect,false,33197,new Class[]{View.class},Void.TYPE).isSupported){
			// The exit call is made on both return paths so that each enter call is matched.
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		// get() is called once, so the referent cannot be cleared between the check and the call.
		ClickableSpan span = delegate != null ? delegate.get() : null;
		if (span != null) {
			span.onClick(widget);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	@Keep
	void onDestroy() {
		delegate = null;
	}

	@Override
	public void updateDrawState(@NonNull TextPaint ds) {
		if(PatchProxy.proxy(new Object[]{ds},this,changeQuickRedirect,false,33198,new Class[]{TextPaint.class},Void.TYPE).isSupported)
			return;
		// The default link styling is applied first so that the wrapped span can override it.
		super.updateDrawState(ds);
		ClickableSpan span = delegate != null ? delegate.get() : null;
		if (span != null) {
			span.updateDrawState(ds);
		}
	}
}
