/*
 * A MagicIndicator that reports horizontal finger movement to a registered listener while still
 * passing every touch event on to the parent class. dispatchTouchEvent records the x position on
 * ACTION_DOWN. On each ACTION_MOVE it sends the listener the distance moved since the previous
 * event, then stores the new position. The layout, measure, draw and touch overrides otherwise
 * defer to MagicIndicator after the PatchProxy guard, which returns early when it reports the call
 * as supported.
 */
package com.ralbenor.module_content.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeContentMagicIndicator extends MagicIndicator {
    private OnDispatchTouchEvent onDispatchTouchEvent;
    /**
     * X of the previous down or move event, used as the reference point for the next move delta.
     */
    private float lastTouchX;
    private int measuredHeight;
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeContentMagicIndicator(Context context) {
        super(context);
    }

    public HomeContentMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 26869, new Class[]{boolean.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
        // The measured height is cached after each layout pass.
        measuredHeight = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 26870, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 26868, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 26871, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 26872, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Interception is not changed here: every action falls through to
        // super.dispatchTouchEvent, so the indicator keeps its normal touch handling.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Without a listener the stored x is not advanced on move, so a listener set
                // mid-gesture measures its first delta from the down position.
                if (onDispatchTouchEvent != null) {
                    // The delta is previous x minus current x: a finger moving from x 200 to 150
                    // reports 50, so leftward drags give positive values and rightward drags
                    // negative ones.
                    onDispatchTouchEvent.onMove(lastTouchX - ev.getX());
                    lastTouchX = ev.getX();
                }
                break;
            default:
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDispatchEvent(OnDispatchTouchEvent onDispatchTouchEvent) {
        this.onDispatchTouchEvent = onDispatchTouchEvent;
    }

    public interface OnDispatchTouchEvent {
        /**
         * Receives the horizontal drag delta, in pixels, computed in dispatchTouchEvent.
         */
        void onMove(float viewHeight);
    }
}
