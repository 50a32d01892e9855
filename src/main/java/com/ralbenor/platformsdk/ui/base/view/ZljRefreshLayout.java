/*
 * A SmartRefreshLayout that keeps the library's touch handling but catches
 * IllegalArgumentException and ArrayIndexOutOfBoundsException thrown while dispatching a touch
 * event.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZljRefreshLayout extends SmartRefreshLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String className = getClass().getCanonicalName();

    public ZljRefreshLayout(Context context) {
        super(context);
    }

    public ZljRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 32855, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Only these two exception types are caught; any other exception from the base dispatch
        // still propagates.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ignore) {
        }
        // Reached only after a caught exception; returning false reports the event as not
        // consumed, so the parent does not treat it as handled.
        return false;
    }
}
