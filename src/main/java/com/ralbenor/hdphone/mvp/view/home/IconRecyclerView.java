/*
 * RecyclerView that decides, move by move, whether its parent may intercept the touch stream.
 * Horizontal movement keeps the gesture for this list, and vertical movement releases it to the
 * parent. It compares each raw position with the one from the previous event, then passes every
 * event on to the normal dispatch.
 */
package com.ralbenor.hdphone.mvp.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class IconRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public IconRecyclerView(@NonNull Context context) {
        super(context);
    }

    public IconRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IconRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Screen-relative position of the previous down or move event, used to size each move step.
     */
    private float lastRawX;
    private float lastRawY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 11377, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getRawX();
                float currentY = ev.getRawY();
                // Compares only this step, not the total since down: a step of dx=12, dy=-5 has 12
                // > 5, so interception is disallowed; equal magnitudes count as vertical.
                if (Math.abs(currentX - lastRawX) > Math.abs(lastRawY - currentY)) {
//                    横向
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                this.lastRawX = currentX;
                this.lastRawY = currentY;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
