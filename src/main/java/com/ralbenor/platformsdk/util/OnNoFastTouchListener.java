/*
 * Throttles every touch event, not just presses, before passing it to a wrapped touch listener. An
 * event reaches the delegate only if more than 500 ms have passed since the last event it
 * received.
 */
package com.ralbenor.platformsdk.util;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;

public class OnNoFastTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View.OnTouchListener delegate;

    public OnNoFastTouchListener(View.OnTouchListener delegate) {
        this.delegate = delegate;
    }

    private long lastTouchTime = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 34387, new Class[]{View.class, MotionEvent.class}, boolean.class);
        if (redirectResult.isSupported) {
            return ((Boolean) redirectResult.result).booleanValue();
        }
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A DOWN at 1000 ms passes, but its UP at 1200 ms is held back; held-back events return
        // false, so they are reported as not consumed.
        if (currentTime - lastTouchTime > 500) {
            lastTouchTime = currentTime;
            if (delegate != null) {
                return delegate.onTouch(v, event);
            }
        }
        return false;
    }
}
