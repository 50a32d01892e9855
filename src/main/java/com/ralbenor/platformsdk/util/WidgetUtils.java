/*
 * Fast-click guards. A per-view check stores each accepted tap's time in a view tag and rejects
 * taps that follow too closely, while a global check keeps one shared timestamp for all callers.
 * Both use an 800 ms window by default.
 */
package com.ralbenor.platformsdk.util;

import android.view.View;

import com.ralbenor.platformsdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class WidgetUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every caller of the no-argument isFastDoubleClick, whichever view was tapped.
     */
    private static long lastClickTime;

    private WidgetUtils() {
    }

    public static boolean isViewNotFastClick(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 35157, new Class[]{View.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // This call also records the tap time when the tap is accepted, so check only once per
        // tap.
        return !isViewFastClick(view);
    }

    public static boolean isViewFastClick(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 35158, new Class[]{View.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return isViewFastClickWithin(view, 800);
    }

    public static boolean isViewFastClickWithin(View view, long minDuration) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Long(minDuration)}, null, changeQuickRedirect, true, 35159, new Class[]{View.class, Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (view == null) {
            return false;
        }
        long lastTime = 0;
        try {
            // A missing or non-Long tag leaves lastTime at 0, so the first tap is accepted.
            Object viewTag = view.getTag(R.id.item_last_click_time);
            if (viewTag != null) {
                lastTime = (Long) viewTag;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long spent = System.currentTimeMillis() - lastTime;
        StringBuilder sb = new StringBuilder();
        sb.append("now = ");
        sb.append(System.currentTimeMillis());
        sb.append(" lastClickTime = ");
        sb.append(lastTime);
        sb.append(" ,spent = ");
        sb.append(spent);
        Logger2.debug("WidgeUtils", sb.toString());
        // Example with 800 ms: taps at 1000, 1500 and 1900 are accepted, rejected, then accepted,
        // because a rejected tap does not move the stored time and 1900 is measured from 1000. A
        // spent of zero or less, as after a clock change, counts as accepted.
        if (System.currentTimeMillis() - lastTime < minDuration) {
            if (0 < spent) {
                return true;
            }
        }
        view.setTag(R.id.item_last_click_time, Long.valueOf(System.currentTimeMillis()));
        return false;
    }

    public static synchronized boolean isFastDoubleClick() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35161, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean isFast = true;
        long currentTimeMillis = System.currentTimeMillis();
        // The gap must exceed 800 ms, so exactly 800 counts as fast, and a fast call leaves
        // lastClickTime unchanged.
        if (currentTimeMillis - lastClickTime > 800) {
            lastClickTime = currentTimeMillis;
            isFast = false;
        }
        return isFast;
    }

    /** The fast-click check for a tap on one view: within 800 ms of that view's last tap. */
    public static boolean isFastDoubleClick(View view) {
        return isViewFastClick(view);
    }

    public interface WidgetClickDuration {
    }
}
